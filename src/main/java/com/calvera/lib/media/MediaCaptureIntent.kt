/*
 * Lists the four media capture kinds. Each constant's accept calls the matching Visitor method, so
 * callers can branch on the kind by implementing Visitor. A new constant must implement accept,
 * and a new Visitor method must be implemented by every visitor.
 */
package com.calvera.lib.media

enum class MediaCaptureIntent {
    PICTURE {
        override fun accept(visitor: Visitor) {
            visitor.visitPictureIntent()
        }
    },
    VIDEO {
        override fun accept(visitor: Visitor) {
            visitor.visitVideoIntent()
        }
    },
    AUDIO {
        override fun accept(visitor: Visitor) {
            visitor.visitAudioIntent()
        }
    },
    GALLERY {
        override fun accept(visitor: Visitor) {
            visitor.visitGalleryIntent()
        }
    },
    ;

    abstract fun accept(visitor: Visitor)

    interface Visitor {
        fun visitPictureIntent()
        fun visitVideoIntent()
        fun visitAudioIntent()
        fun visitGalleryIntent()
    }
}
