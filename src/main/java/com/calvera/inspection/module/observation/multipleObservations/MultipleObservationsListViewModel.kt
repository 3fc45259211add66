/*
 * Holds the state of the observation list screen. At construction it requires the hosting activity
 * to be an ObservationsFragmentManager and publishes it. It then queries that manager's Realm for
 * observations of the model's question with no deprecatedDate, sorted by text. The results go into
 * a LiveRealmData, together with a change listener that republishes the updated set.
 */
package com.calvera.inspection.module.observation.multipleObservations

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager

import com.calvera.inspection.R
import com.calvera.inspection.model.realm.Observation
import com.calvera.inspection.module.observation.details.ObservationsFragmentManager
import com.calvera.inspection.module.observation.details.ObservationsModel
import com.calvera.inspection.utils.LiveRealmData
import com.calvera.inspection.utils.LiveRealmDataImpl

import io.realm.RealmChangeListener
import io.realm.RealmResults

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class MultipleObservationsListViewModel(private val activity: FragmentActivity, private val observationsModel: ObservationsModel?, val observationsList: LiveRealmData<Observation> = LiveRealmDataImpl(), val observationsFragmentManager: MutableLiveData<ObservationsFragmentManager> = MutableLiveData()) : AndroidViewModel(activity.application) {

    companion object {
        private var LOG: Logger = LoggerFactory.getLogger(MultipleObservationsListViewModel::class.simpleName)
    }

    /**
     * Builds a new GridLayoutManager on every read.
     */
    val viewManager: GridLayoutManager
        get() {
            // On a tablet the span count is 2 and each item's span size is also 2, so every row
            // still holds one full-width card.
            val spanCount = if (activity.resources?.getBoolean(R.bool.isTablet) == true) 2 else 1
            return GridLayoutManager(activity, spanCount).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return spanCount
                    }
                }
            }
        }

    init {
        // This must run first, because the query below reads observationsFragmentManager.value and
        // would yield null without it.
        setObservationsFragmentManager()

        observationsList.listener = RealmChangeListener<RealmResults<Observation>> { observationsList.value = it }

        observationsList.value = observationsFragmentManager.value?.realmInstance?.where(Observation::class.java)?.equalTo("question.id", observationsModel?.questionId)
                ?.isNull("deprecatedDate")?.sort("text")?.findAll()

    }

    /**
     * Throws IllegalStateException for any other host activity, so creating the view model fails.
     */
    private fun setObservationsFragmentManager() {
        if (activity is ObservationsFragmentManager) {
            observationsFragmentManager.value = activity
        } else {
            LOG.error("Activity containing the MultipleObservationsListFragment is not ObservationsActivity !")
            throw IllegalStateException("Fragment activity != ObservationsActivity")
        }
    }
}
