/*
 * Lists the media kinds, each with an integer code and a visitor callback, so callers can branch
 * per kind through accept. NONE uses -1. withValue scans values() in order and falls back to NONE
 * for any unknown code; for example, 103 gives NONE.
 */
package com.calvera.lib.media.model

enum class MediaType(val value: Int) {

    NONE(-1) {
        override fun accept(visitor: Visitor) = visitor.visitUnknown()
    },
    IMAGE(Values.IMAGE) {
        override fun accept(visitor: Visitor) = visitor.visitImage()
    },
    VIDEO(Values.VIDEO) {
        override fun accept(visitor: Visitor) = visitor.visitVideo()
    },
    AUDIO(Values.AUDIO) {
        override fun accept(visitor: Visitor) = visitor.visitAudio()
    },

    ;

    object Values {
        const val IMAGE = 100
        const val VIDEO = 101
        const val AUDIO = 102
    }

    interface Visitor {
        fun visitImage()
        fun visitVideo()
        fun visitAudio()
        fun visitUnknown()
    }

    abstract fun accept(visitor: Visitor)

    companion object {

        @JvmStatic
        fun withValue(value: Int): MediaType {
            values().forEach {
                if (it.value == value) {
                    return it
                }
            }
            return NONE
        }
    }
}
