/*
 * Shows and edits one observation: its description, solved flag, date and time, types, up to five
 * media attachments and its action plans. Edits go into an ObservationData that the host
 * ObservationsFragmentManager holds, along with the Realm instance and the isModified flag. Saving
 * copies that data into Realm in one transaction in createOrUpdateObservation. Media files first
 * get placeholder captures. LoadCapturesManager then loads each file and reports to
 * mediaLoadingDone, which swaps in the loaded capture, starts a FileDownloaderManager for a file
 * that has no local path, or marks the thumbnail broken. A downloaded file goes back through the
 * loader. Action plans are fetched from the server by a workflow when the local and server counts
 * differ or the last sync is at least five minutes old.
 */
package com.calvera.inspection.module.observation.details

import android.annotation.SuppressLint
import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.cardview.widget.CardView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvera.inspection.BuildConfig
import com.calvera.inspection.R
import com.calvera.inspection.Inspection
import com.calvera.inspection.injections.preferences.AppIdentifierHandlerImpl
import com.calvera.inspection.media.LoadCapturesManager
import com.calvera.inspection.media.MediaCapture
import com.calvera.inspection.media.MediaCaptureDelegate
import com.calvera.inspection.media.MediaCaptureFinal
import com.calvera.inspection.model.realm.ActionPlan
import com.calvera.inspection.model.realm.MediaFile
import com.calvera.inspection.model.realm.Observation
import com.calvera.inspection.model.realm.ObservationType
import com.calvera.inspection.model.realm.Question
import com.calvera.inspection.model.thunder.InspectionRequestFactoryImpl
import com.calvera.inspection.module.account.InspectionAccountRepositoryFactoryImpl
import com.calvera.inspection.module.checklist.sending.InspectionRequestHandlerImpl
import com.calvera.inspection.module.main.StackedFragment
import com.calvera.inspection.module.observation.ObservationData
import com.calvera.inspection.module.observation.details.download.FileDownloaderManager
import com.calvera.inspection.module.observation.details.download.ObservationFileDownloaderManager
import com.calvera.inspection.module.observation.details.download.ThunderObservationFileDownloaderManager
import com.calvera.inspection.module.observation.multipleactionplans.MultipleApWorkerWorkflowFactoryImpl
import com.calvera.inspection.utils.InspectionPageProvider
import com.calvera.inspection.utils.OnOneClickListener
import com.calvera.inspection.utils.Tools
import com.calvera.inspection.utils.getCurrentUserLocale
import com.calvera.lib.media.MediaClient
import com.calvera.lib.media.MediaProcessingConnection
import com.calvera.lib.media.model.MediaCaptureFilesResolver
import com.calvera.lib.media.model.MediaType
import com.calvera.lib.network.authentication.AuthenticationData
import com.calvera.lib.network.server.CalveraServer
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmResults
import io.realm.Sort
import java.text.DateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashSet
import java.util.UUID
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Implements the callbacks it passes to its helpers: the thumbnail adapter reports media added,
 * deleted or selected, the capture loader reports loaded media, the action plan list reports item
 * clicks, and the downloaders report download results.
 */
class ObservationDetailsFragment : StackedFragment(), ThumbnailAdapter.OnMediaCaptureSelectedListener,
    LoadCapturesManager.Response, ActionPlanListViewHolder.OnClickListener,
    FileDownloaderManager.Response {

    /**
     * Set in onAttachCompatActivity. isModified, observationData and realm all read through it, so
     * before attach they give false or null.
     */
    private var observationsFragmentManager: ObservationsFragmentManager? = null
    /**
     * Created in onCreate only when a context is available. onStart and onResume start it; onPause
     * and onDestroy stop it.
     */
    private var captureLoader: LoadCapturesManager? = null
    /**
     * True when the Realm has no Observation with the OBSERVATION_ID argument, or when restored
     * state says so. It hides the delete menu item.
     */
    private var isBeingCreated: Boolean = false
    /**
     * When true, saving does not touch the question's modifiedSinceLastSynchronization, and
     * deleting goes back instead of finishing the activity. Deleting still marks the question as
     * modified.
     */
    private var isMultipleObservations: Boolean = false
    /**
     * Read-only hides the save, delete and media controls, disables every field and shows "none"
     * style texts.
     */
    private var isReadOnly: Boolean = false
    /**
     * Chooses what a successful save does: finish the hosting activity, or go back one step. It
     * defaults to true when there are no arguments.
     */
    private var shouldFinishActivity: Boolean = false

    /**
     * Stays null when there is no context or no media processing state repository at view
     * creation. In that case the grid gets no adapter and no media client is built.
     */
    private var thumbAdapter: ThumbnailAdapter? = null
    private var grid: GridView? = null
    /**
     * Built in handleMediaCaptures from a MediaCaptureDelegate. It receives every activity result
     * and views or deletes media.
     */
    private var mediaClient: MediaClient? = null
    private var mediaProcessingConnection: MediaProcessingConnection? = null

    /**
     * Keyed by the media file's index, which is shared by observationData.mediaFiles and
     * mediaCaptures. An entry is removed when its download succeeds or fails, and stays while it
     * runs or after it is cancelled.
     */
    private val allDownloaders = SparseArray<FileDownloaderManager>()
    /**
     * Holds the capture identifiers that have a download in progress. downloadAtIndex adds them,
     * and a successful load or a failed download removes them.
     */
    private val processingIdentifiers = HashSet<UUID>()

    /**
     * Captured once when the fragment is constructed. It is the upper limit for the date picker
     * and for the time check, and it does not move forward while the fragment lives.
     */
    private var currentDate = Date()

    /**
     * Kept index-aligned with observationData.mediaFiles: position i shows media file i. A
     * placeholder stands in a slot until its file is loaded.
     */
    private var mediaCaptures: MutableList<MediaCapture> = ArrayList()

    /**
     * Prevents updateActionPlansList from starting a second server fetch while one is running. It
     * is cleared on workflow success or error.
     */
    private var isDownloadActionPlansStarted = false

    companion object {
        private var LOG: Logger = LoggerFactory.getLogger(ObservationDetailsFragment::class.java.simpleName)

        /**
         * Bundle keys for the state written in onSaveInstanceState. Some are also read from the
         * fragment arguments.
         */
        private const val IsModified = "IsModified"
        private const val MEDIA_CAPTURE_KEY = "MEDIA_CAPTURE_KEY"

        private const val IS_BEING_CREATED = "IS_BEING_CREATED"
        private const val OBSERVATION_DATA = "OBSERVATION_DATA"
        const val SHOULD_FINISH_ACTIVITY = "SHOULD_FINISH_ACTIVITY"
        const val IS_MULTIPLE_OBSERVATIONS = "IS_MULTIPLE_OBSERVATIONS"
        const val IS_READ_ONLY = "IS_READ_ONLY"

        /**
         * Argument key for the local Realm id of the observation to edit. An id with no match
         * starts a new observation.
         */
        const val OBSERVATION_ID = "OBSERVATION_ID"

        /**
         * Minutes that must pass since the last action plan sync before counts that already match
         * are fetched again.
         */
        private const val SYNC_INTERVAL = 5
        /**
         * A Double, so the minute difference is fractional: 150000 ms / 60000.0 = 2.5 minutes,
         * which is still below SYNC_INTERVAL.
         */
        private const val NB_MILLI_IN_MIN = 60 * 1000.0
    }

    /**
     * Shared with the host, so other fragments on the same stack see the same unsaved-changes
     * flag. Without a host it reads false and writes are dropped.
     */
    internal var isModified: Boolean
        get() = observationsFragmentManager?.isModified ?: false
        set(value) {
            observationsFragmentManager?.isModified = value
        }

    /**
     * Reads and writes the host's copy, so the data outlives this fragment's view. Only this class
     * may replace the object.
     */
    internal var observationData: ObservationData?
        get() = observationsFragmentManager?.observationData
        private set(value) {
            observationsFragmentManager?.observationData = value
        }

    internal val realm: Realm?
        get() = observationsFragmentManager?.realmInstance

    /**
     * App configuration switch. When it is off, the "act" card is never shown.
     */
    private val actionPlanEnabled: Boolean
        get() = Inspection.app.preferences.configurationActionPlans

    override val screenName: String
        get() = ObservationDetailsFragment::class.java.simpleName

    /**
     * Both attach overloads run the same host check. The framework may call both, which only
     * reassigns the same host.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        onAttachCompatActivity(activity)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        onAttachCompatActivity(context)
    }

    /**
     * Returns false to keep the back press while the discard dialog is up. OK clears isModified
     * before re-sending back, so the second pass returns true instead of prompting again. With no
     * context the back press is allowed.
     */
    override fun onBackPressed(): Boolean {
        val context = this.context ?: return true
        return if (isModified && !isReadOnly) {
            val builder = AlertDialog.Builder(context)
            builder.setTitle(R.string.discardChanges)
                .setPositiveButton(R.string.ok) { _, _ ->
                    this.isModified = false
                    activity?.onBackPressed()
                }.setNegativeButton(R.string.cancel) { dialog, _ ->
                    dialog.dismiss()
                }.show()
            false
        } else true
    }


    /**
     * Flags come from the arguments first and are then overridden by saved state if present. A
     * restored ObservationData replaces the one built from Realm, so unsaved edits survive
     * recreation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setHasOptionsMenu(true)
        val args: Bundle? = this.arguments
        // Parcelable carrying the multiple-observations flag, the read-only flag and the question
        // id. Each defaults to false or null when it is absent.
        val observationsModel = arguments?.getParcelable<ObservationsModel>("OBSERVATIONS_MODEL")
        this.shouldFinishActivity =
            args?.getBoolean(SHOULD_FINISH_ACTIVITY) ?: true
        this.isMultipleObservations = observationsModel?.isMultipleObservations?:false
        this.isReadOnly = observationsModel?.isReadOnly ?: false

        // A null result means no saved observation has this id, either because the argument is
        // missing or because the observation was never saved.
        var thisObservation = this.realm?.where(Observation::class.java)
            ?.equalTo("id", arguments?.getString(OBSERVATION_ID))?.findFirst()
        if (null == thisObservation) {
            //this is a new observation
            this.isBeingCreated = true
        }


        // The restored observationData is written into the host, which replaces whatever the host
        // held.
        if (savedInstanceState != null) {
            this.isModified = savedInstanceState.getBoolean(IsModified, false)
            this.isBeingCreated =
                savedInstanceState.getBoolean(IS_BEING_CREATED, false)
            observationData = savedInstanceState.getParcelable(OBSERVATION_DATA)
            this.shouldFinishActivity =
                savedInstanceState.getBoolean(SHOULD_FINISH_ACTIVITY, true)
            this.isMultipleObservations =
                savedInstanceState.getBoolean(IS_MULTIPLE_OBSERVATIONS, false)
            this.isReadOnly = savedInstanceState.getBoolean(IS_READ_ONLY, false)
        } else {
            // Wraps the Realm object, possibly null for a new observation, in an editable copy and
            // attaches the question id from the model.
            observationData = ObservationData(thisObservation)
            observationData?.questionId = observationsModel?.questionId
        }

        // Without a context no loader exists, so no media is loaded or re-queued.
        context?.let {
            this.captureLoader = LoadCapturesManager(it)
        }

        (this.activity as? AppCompatActivity)?.let {
            // Needs an AppCompatActivity. Without one the connection stays null and
            // initThumbnailAdapter stops before creating an adapter.
            mediaProcessingConnection = MediaProcessingConnection(it)
            val actionBar = it.supportActionBar
            actionBar?.setHomeAsUpIndicator(R.drawable.baseline_close_white_24)
        }
    }

    /**
     * Rebuilt each time invalidateOptionsMenu is called, which every edit path does. Save is
     * enabled only once something changed and the description is not empty.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.clear()
        inflater.inflate(R.menu.save_observation, menu)
        menu.findItem(R.id.delete_obs).isVisible = !isBeingCreated && !isReadOnly
        menu.findItem(R.id.save_obs).isVisible = !isReadOnly
        menu.findItem(R.id.save_obs).isEnabled =
            isModified && !observationData?.text.isNullOrEmpty()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.observation_details_fragment, container, false)
    }

    /**
     * Stops loading, drops the media processing connection and cancels running downloads.
     * Cancelled downloaders are left in allDownloaders.
     */
    override fun onDestroy() {
        super.onDestroy()

        this.captureLoader?.stopLoading()
        this.mediaProcessingConnection?.disconnect()
        stopDownloaders()
    }

    /**
     * Forwards every result to the media client, which handles the capture intents it started.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        mediaClient?.onActivityResult(requestCode, resultCode, intent)
    }

    /**
     * Adds a captured file only when editable and while mediaFiles has fewer than five entries.
     * The new MediaFileData gets no Realm MediaFile and no id here, and stores the capture
     * duration in mediaFileData.
     */
    override fun onMediaCaptureAdded(capture: MediaCapture) {
        val act = activity ?: return
        val mediaFiles = observationData?.mediaFiles

        if (!isReadOnly && (mediaFiles == null || mediaFiles.size < 5)) {
            // The list change is wrapped in a Realm transaction.
            this.realm?.beginTransaction()

            val resolver = MediaCaptureFilesResolver(act)
            val file = resolver.getCaptureFile(capture.mediaCapture)
            val path: String? = file.path

            val extension = ".${file.extension}"
            // The cast picks the constructor overload that takes a MediaFile.
            val data = MediaFileData(null as MediaFile?)
            data.type = capture.type.value
            data.extension = extension
            data.mediaFileData = capture.duration
            data.path = path
            data.shouldBeUploaded = true

            observationData?.allMediaFiles?.add(data)
            observationData?.modifiedSinceLastSynchronization = true
            this.isModified = true

            this.realm?.commitTransaction()
            activity?.invalidateOptionsMenu()
        }
    }

    /**
     * The media file is only flagged shouldBeDeleted, so it is not removed from the list;
     * createOrUpdateObservation deletes it from Realm on save. A position at or past the list size
     * still deletes the media through the client but flags nothing.
     */
    override fun onMediaCaptureDeleted(capture: MediaCapture?, position: Int) {
        this.realm?.beginTransaction()

        capture?.let {
            mediaClient?.deleteMedia(it.mediaCapture)
        }

        if ((observationData?.mediaFiles?.size ?: 0) > position) {
            val mediaFile = observationData?.mediaFiles?.get(position)
            mediaFile?.let { captureLoader?.removeData(it) }
            mediaFile?.shouldBeDeleted = true
            observationData?.modifiedSinceLastSynchronization = true
            this.isModified = true
            activity?.invalidateOptionsMenu()
        }
        this.realm?.commitTransaction()
    }

    /**
     * A capture with a real media type is opened in the viewer. A NONE capture is a placeholder
     * with no local file, so the file at the same index is downloaded instead.
     */
    override fun onMediaCaptureSelected(capture: MediaCapture) {
        val index = mediaCaptures.indexOf(capture)
        val numberOfFiles = observationData?.mediaFiles?.size ?: 0
        var fileData: MediaFileData? = null
        if (index < numberOfFiles) {
            fileData = observationData?.mediaFiles?.get(index)
        }
        if (capture.type != MediaType.NONE) {
            mediaClient?.viewMedia(capture.mediaCapture, isReadOnly)
        } else if (fileData != null) {
            downloadAtIndex(index, fileData)
        }
    }

    /***
     * Start downloading a media file, creating its downloader if there is none yet
     * @param index the index of the file to be downloaded
     * @param mediaFile download this media file
     */
    private fun downloadAtIndex(index: Int, mediaFile: MediaFileData) {
        // Reuses the downloader already stored for this index and creates one only when none
        // exists and a context is present. A downloader that is still processing is not started
        // again, and that case is only logged.
        val context = this.context
        var fileDownloader = allDownloaders[index]
        if (context != null && fileDownloader == null) {
            fileDownloader = createFileDownloaderManager(mediaFile, index, context)
            allDownloaders.append(index, fileDownloader)
        }

        if (fileDownloader != null && !fileDownloader.isProcessing) {
            val currentProcessingMediaFile = mediaCaptures[index]
            // Marks the capture as downloading and refreshes its thumbnail. The identifier is
            // removed in mediaLoadingDone or onDownloadFailure.
            processingIdentifiers.add(currentProcessingMediaFile.mediaCapture.identifier)
            thumbAdapter?.updateMediaAtIndex(mediaCaptures[index], index)
            fileDownloader.download()
        } else {
            LOG.debug(
                "downloadAtIndex -> Cannot launch the download (context: $context, observation: " +
                        "$observationData, fileDownloader: $fileDownloader)"
            )
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Saving with an empty description only shows a toast. Otherwise the data is written
            // to Realm, and isModified is cleared before leaving so onBackPressed does not ask to
            // discard.
            R.id.save_obs -> {
                Tools.hideKeyboardFrom(this.activity)
                val noDescription = observationData?.text.isNullOrEmpty()
                if (noDescription) {
                    Toast.makeText(this.context, context?.getString(R.string.errorMissingObsDescription), Toast.LENGTH_SHORT).show()
                } else {
                    observationData?.let { createOrUpdateObservation(it) }
                    this.isModified = false
                    if (this.shouldFinishActivity) {
                        activity?.finish()
                    } else {
                        activity?.onBackPressed()
                    }
                }
                return true
            }

            // Deletion asks for confirmation first. The delete item is only visible for existing,
            // editable observations.
            R.id.delete_obs -> {
                val context = this.context ?: return false
                val builder = AlertDialog.Builder(context)
                builder.setTitle(R.string.removeObservationDialogTitle)
                    .setMessage(R.string.removeObservationDialogMessage)
                    .setPositiveButton(R.string.ok) { _, _ ->
                        deleteObservation()
                        this.isModified = false
                    }.setNegativeButton(R.string.cancel) { dialog, _ ->
                        dialog.cancel()
                    }.show()
                return true
            }

            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Loading stops while paused. onResume restarts it unless it is already running.
     */
    override fun onPause() {
        super.onPause()
        this.captureLoader?.stopLoading()
    }

    override fun onResume() {
        super.onResume()
        if (captureLoader?.isLoading != true) {
            captureLoader?.startLoading()
        }
    }

    /**
     * The capture list is restored in onViewCreated, and the flags and observationData in
     * onCreate.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(IsModified, this.isModified)
        outState.putParcelableArrayList(MEDIA_CAPTURE_KEY, ArrayList(mediaCaptures))
        outState.putBoolean(IS_BEING_CREATED, this.isBeingCreated)
        outState.putParcelable(OBSERVATION_DATA, this.observationData)
        outState.putBoolean(SHOULD_FINISH_ACTIVITY, this.shouldFinishActivity)
        outState.putBoolean(IS_MULTIPLE_OBSERVATIONS, this.isMultipleObservations)
        outState.putBoolean(IS_READ_ONLY, this.isReadOnly)
    }

    /**
     * Restarts loading and the media processing connection. Downloaders that exist but are not
     * running are sent back through the loader.
     */
    override fun onStart() {
        super.onStart()
        this.captureLoader?.startLoading()
        this.mediaProcessingConnection?.connect()

        startDownloaders()
    }

    /**
     * Also called after the type dialog's OK to refresh the action plan button and list. It does
     * nothing more when the view is gone.
     */
    override fun onViewAppears() {
        val actionBar = (activity as? AppCompatActivity)?.supportActionBar
        actionBar?.title = context?.getString(R.string.observation)
        Tools.hideKeyboardFrom(activity)
        if (view == null) {
            return
        }
        // Only one locally modified action plan is allowed at a time, so the raise button is
        // hidden once any plan has isModified set.
        val isModifiedActionplan: Boolean =
            //check if there is already a modified action plan
            observationData?.actionPlansData?.firstOrNull { it.isModified } != null

        if (!isModifiedActionplan && !isReadOnly) {
            // Uses the one-click listener so a quick double tap cannot push two action plan
            // screens.
            this.requireView().findViewById<LinearLayout>(R.id.raise_action_plan).setOnClickListener(
                object : OnOneClickListener() {
                    override fun onOneClick(v: View) {
                        observationsFragmentManager?.addFragment(ActionPlanFragment.new())
                    }
                })
            this.requireView().findViewById<LinearLayout>(R.id.raise_action_plan).visibility =
                View.VISIBLE
        } else {
            this.requireView().findViewById<LinearLayout>(R.id.raise_action_plan).visibility =
                View.GONE
            activity?.invalidateOptionsMenu()
        }
        // This may also start a server fetch of action plans, unless one is already running.
        updateActionPlansList()
    }

    /**
     * Section titles are built as "1 - ", "2 - " and "3 - " plus localized text.
     */
    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val mediaData: List<MediaFileData> = this.observationData?.mediaFiles ?: ArrayList()

        //restore state from bundle
        if (savedInstanceState != null) {
            val mediaCaptures =
                savedInstanceState.getParcelableArrayList<MediaCapture>(MEDIA_CAPTURE_KEY)
            if (mediaCaptures != null) {
                // Restored captures must be in place before initThumbnailAdapter, which builds
                // placeholders only when the list is empty.
                this.mediaCaptures = mediaCaptures
            }
        }

        this.requireView().findViewById<TextView>(R.id.title).text =
            "1 - " +
                    (context?.getString(R.string.describe) ?: "")

        this.requireView().findViewById<TextView>(R.id.classify_title).text =
            "2 - " +
                    (context?.getString(R.string.classify) ?: "")

        this.requireView().findViewById<TextView>(R.id.act_title).text =
            "3 - " + (context?.getString(R.string.act) ?: "")

        //media management 1st : init thumbs adapter and view
        this.initThumbnailAdapter(mediaData.size)
        // Order matters: the adapter must exist before the grid can use it and before
        // handleMediaCaptures, which returns early without an adapter.
        this.initGridView()
        this.handleMediaCaptures()

        //load the media files; the ones missing on the device are downloaded once loading is done
        if (mediaData.isNotEmpty()) {
            // Loading runs in the background; each file reports back through mediaLoadingDone with
            // its index.
            captureLoader?.startLoadingData(mediaData, this)
        }

        // The grid is created in code and inserted into the media container here.
        this.requireView().findViewById<RelativeLayout>(R.id.media_grid_content).addView(grid)

        //description
        this.requireView().findViewById<TextInputLayout>(R.id.descriptionField).isHintAnimationEnabled =
            false
        // Hint animation is turned off while the saved text is filled in, then turned back on.
        this.requireView().findViewById<TextInputEditText>(R.id.description).setText(
            observationData?.text?.trim() ?: ""
        )
        this.requireView().findViewById<TextInputLayout>(R.id.descriptionField).isHintAnimationEnabled =
            true
        // Each field starts disabled and is enabled only when editable. The date, time, type and
        // switch fields follow the same pattern.
        this.requireView().findViewById<TextInputEditText>(R.id.description).isEnabled = false

        if (!isReadOnly) {
            this.requireView().findViewById<TextInputEditText>(R.id.description).isEnabled = true

            this.requireView().findViewById<TextInputEditText>(R.id.description).addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }

                    override fun afterTextChanged(s: Editable) {
                        // Reads the trimmed field text directly. Text over 131072 characters (128
                        // * 1024) is ignored and not stored.
                        val actual =
                            this@ObservationDetailsFragment.requireView().findViewById<AppCompatEditText>(
                                R.id.description
                            ).text.toString().trim()
                        if (actual.length > 128 * 1024) {
                            return
                        }
                        // Only a real change marks the observation modified. For example, typing a
                        // trailing space on "abc" gives "abc" again, which equals the stored text
                        // and changes nothing.
                        if (observationData?.text != actual) {
                            observationData?.text = actual.trim()
                            observationData?.modifiedSinceLastSynchronization = true
                            this@ObservationDetailsFragment.isModified = true
                            activity?.invalidateOptionsMenu()
                        }
                    }
                })
        }

        this.requireView().findViewById<Switch>(R.id.solved_switch).isChecked =
            observationData?.solved ?: false

        this.requireView().findViewById<TextView>(R.id.solved_text).isEnabled = false
        this.requireView().findViewById<Switch>(R.id.solved_switch).isEnabled = false

        if (!isReadOnly) {
            this.requireView().findViewById<Switch>(R.id.solved_switch).isEnabled = true
            this.requireView().findViewById<TextView>(R.id.solved_text).isEnabled = true
            // Stores the switch's state after the click, so the saved value matches what the user
            // sees.
            this.requireView().findViewById<Switch>(R.id.solved_switch).setOnClickListener(
                object : OnOneClickListener() {
                    override fun onOneClick(v: View) {
                        observationData?.solved = this@ObservationDetailsFragment.requireView().findViewById<Switch>(R.id.solved_switch).isChecked
                        observationData?.modifiedSinceLastSynchronization = true
                        this@ObservationDetailsFragment.isModified = true
                        activity?.invalidateOptionsMenu()
                    }
                }
            )
        }

        //date : hide until used
        this.requireView().findViewById<ImageView>(R.id.date_dropdown_icon).visibility = View.GONE
        // Date and time start hidden and not clickable, and become editable only when not
        // read-only.
        this.requireView().findViewById<ImageView>(R.id.time_dropdown_icon).visibility = View.GONE
        this.requireView().findViewById<LinearLayout>(R.id.date_field).isClickable = false
        this.requireView().findViewById<LinearLayout>(R.id.time_field).isClickable = false

        if (!isReadOnly) {
            this.requireView().findViewById<ImageView>(R.id.date_dropdown_icon).visibility = View.VISIBLE
            this.requireView().findViewById<ImageView>(R.id.time_dropdown_icon).visibility = View.VISIBLE
            this.requireView().findViewById<LinearLayout>(R.id.date_field).isClickable = true
            this.requireView().findViewById<LinearLayout>(R.id.time_field).isClickable = true
            this.requireView().findViewById<LinearLayout>(R.id.date_field).setOnClickListener(object : OnOneClickListener() {
                override fun onOneClick(v: View) {
                    showDatePickerDialog()
                }
            })
            this.requireView().findViewById<LinearLayout>(R.id.time_field).setOnClickListener(object : OnOneClickListener() {
                override fun onOneClick(v: View) {
                    showTimePickerDialog()
                }
            })
        }

        //dates displayed
        updateDate()

        //type : hide until used
        LOG.debug(observationData.toString())
        // Type names are always displayed; only enabling depends on read-only.
        this.requireView().findViewById<TextView>(R.id.type_value).isEnabled = !isReadOnly

        // Active types sorted by name. The same results feed the type dialog, so a dialog row
        // index matches a result index.
        val allTypes = realm?.where(ObservationType::class.java)
            ?.equalTo("active", true)
            ?.sort("name", Sort.ASCENDING)?.findAll()

        updateTypeValue(allTypes)

        this.requireView().findViewById<LinearLayout>(R.id.type_field).isClickable = false
        this.requireView().findViewById<ImageView>(R.id.type_dropdown_icon).visibility = View.GONE

        if (!isReadOnly) {
            // With no active types there is nothing to choose, so the field stays inert.
            if (allTypes != null && allTypes.isNotEmpty()) {
                this.requireView().findViewById<ImageView>(R.id.type_dropdown_icon).visibility = View.VISIBLE
                this.requireView().findViewById<LinearLayout>(R.id.type_field).isClickable = true
                this.requireView().findViewById<LinearLayout>(R.id.type_field).setOnClickListener(TypeFieldClickListener(this, allTypes))
            }
        }

        //action plans
        context?.let {
            // A one-column grid layout makes the action plan list a vertical list.
            val layoutManager = GridLayoutManager(it, 1)
            val adapter = ActionPlanListAdapter()
            adapter.onItemClickListener = this
            this.requireView().findViewById<RecyclerView>(R.id.action_plan_list).apply {
                setHasFixedSize(true)
                isMotionEventSplittingEnabled = false
                this.layoutManager = layoutManager
                this.adapter = adapter
            }
        }

        // Hidden by default. updateActionPlansList below shows it again if it starts a server
        // fetch.
        this.requireView().findViewById<ProgressBar>(R.id.action_plan_progress_bar).visibility =
            View.GONE

        updateActionPlansList()

        val isModifiedActionplan: Boolean =
        //check if there is already a modified action plan
            observationData?.actionPlansData?.firstOrNull { it.isModified } != null

        // Repeats the one-modified-plan rule from onViewAppears for the first layout.
        if (!isModifiedActionplan && !isReadOnly) {
            this.requireView().findViewById<LinearLayout>(R.id.raise_action_plan).setOnClickListener {
                val fragment = ActionPlanFragment.new(isReadOnly)
                observationsFragmentManager?.addFragment(fragment)
            }
        } else {
            this.requireView().findViewById<LinearLayout>(R.id.raise_action_plan).visibility =
                View.GONE
        }

        // Evaluates the act card's visibility for the current plans.
        setActCardViewVisibility(observationData?.actionPlansData)

        // Photo and video buttons are hidden in read-only mode.
        this.requireView().findViewById<LinearLayout>(R.id.media_buttons).visibility = if (isReadOnly) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    /**
     * Shows the names of the active types whose serverId is in typeIds, joined by ", ". Otherwise:
     * "none" when read-only, the no-value text when no active types exist at all, and the
     * selection prompt in any other case, including when allTypes is null.
     */
    private fun updateTypeValue(allTypes: RealmResults<ObservationType>?) {
        val type = realm?.where(ObservationType::class.java)
            ?.equalTo("active", true)
            ?.`in`("serverId", observationData?.typeIds?.toTypedArray())
            ?.findAll()

        if (type != null && type.isNotEmpty()) {
            this.requireView().findViewById<TextView>(R.id.type_value).text = type.map {
                it.name
            }.joinToString(", ")
        } else {
            val typeText = when {
                isReadOnly -> context?.getString(R.string.none)
                allTypes != null && allTypes.isEmpty() -> context?.getString(R.string.readOnlyNoValue)
                else -> context?.getString(R.string.selectObservationType)
            }
            this.requireView().findViewById<TextView>(R.id.type_value).text = typeText
        }
    }

    /**
     * Applies the picked hour and minute to the observation's current day and compares the result
     * with currentDate. For example, with currentDate at 14:30 today, picking 15:00 on today
     * returns true, while on yesterday any time passes. Seconds are kept from the stored date.
     */
    private fun isAfterMaxDate(hour: Int, min: Int): Boolean {
        val maxDate = currentDate
        val selectedDate = (observationData?.date) ?: Date()
        val calendar = Calendar.getInstance()
        calendar.time = selectedDate

        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, min)
        return maxDate.time < calendar.time.time
    }

    /**
     * Saves the edited observation, its types, media files and action plans in the realm
     * @param observationData the edited observation data
     */
    private fun createOrUpdateObservation(observationData: ObservationData) {
        // The lookup runs before the transaction opens. A missing observation is created with
        // observationData.id as its primary key, and everything after is written in the same
        // transaction.
        var observation = this.realm?.where(Observation::class.java)
            ?.equalTo("id", this.observationData?.id)?.findFirst()
        this.realm?.beginTransaction()
        if (observation == null) {
            observation = this.realm?.createObject(Observation::class.java, observationData.id)
        }
        observation?.text = observationData.text
        observation?.modifiedSinceLastSynchronization = observationData.modifiedSinceLastSynchronization
        observation?.date = observationData.date
        observation?.solved = observationData.solved

        //only the active types are kept
        val typeIds = RealmList<Int>()
        // Type ids that no longer match an active type are dropped silently from the stored list.
        this.realm?.where(ObservationType::class.java)
            ?.equalTo("active", true)
            ?.`in`("serverId", observationData.typeIds.toTypedArray())
            ?.findAll()
            ?.forEach { typeIds.add(it.serverId) }
        observation?.typeIds = typeIds

        // Each file is found by id or created with it. Files flagged shouldBeDeleted are removed,
        // which also removes a row created just above in this pass.
        this.observationData?.allMediaFiles?.forEach { data ->
            val file = this.realm?.where(MediaFile::class.java)?.equalTo("id", data.id)?.findFirst()
                ?: this.realm?.createObject(MediaFile::class.java, data.id)
            if (data.shouldBeDeleted) {
                file?.deleteFromRealm()
                return@forEach
            }
            file?.shouldBeUploaded = data.shouldBeUploaded
            file?.type = data.type
            file?.extension = data.extension
            file?.mediaFileData = data.mediaFileData
            file?.path = data.path
            file?.observation = observation
            file?.name = data.name
            file?.serverId = data.serverId
            file?.fromServer = data.fromServer
            file?.downloadUrl = data.downloadUrl
            file?.downloaded = data.downloaded
        }

        //remove the action plans of this observation that are no longer in its data
        this.realm?.where(ActionPlan::class.java)
            ?.equalTo("observation.id", this.observationData?.id)
            ?.not()
            ?.`in`("id", this.observationData?.actionPlansData?.map { it.id }?.toTypedArray())
            ?.findAll()
            ?.deleteAllFromRealm()

        // Just before this loop, plans linked to this observation whose ids are not in
        // actionPlansData are deleted. Each remaining entry is then updated or created by id and
        // linked to the observation.
        this.observationData?.actionPlansData?.forEach { data ->
            val plan = this.realm?.where(ActionPlan::class.java)?.equalTo("id", data.id)?.findFirst()
                ?: this.realm?.createObject(ActionPlan::class.java, data.id)
            plan?.details = data.details
            plan?.dueDate = data.dueDate
            plan?.ownerName = data.ownerName
            plan?.ownerServerId = data.ownerServerId
            plan?.isModified = data.isModified
            plan?.observation = observation
        }

        val question = this.realm?.where(Question::class.java)
            ?.equalTo("id", observationData.questionId)?.findFirst()
        // For a single observation, the question inherits the observation's sync flag. With
        // multiple observations the flag is left alone.
        if (!isMultipleObservations) {
            question?.modifiedSinceLastSynchronization =
                this.observationData?.modifiedSinceLastSynchronization ?: false
        }
        // The save path clears isModified only after this call, so a save normally marks the
        // checklist modified.
        question?.checklist?.isModified = isModified
        observation?.question = question
        this.realm?.commitTransaction()
    }

    private fun deleteObservation() {
        //set local deleted
        this.realm?.beginTransaction()
        // A soft delete: the observation gets a deprecatedDate and a sync flag but stays in Realm.
        // For an unsaved observation the lookup finds nothing and only the question and checklist
        // flags change.
        var question = this.realm?.where(Question::class.java)?.equalTo("id", observationData?.questionId)?.findFirst()
        if (!isMultipleObservations) {
            question?.modifiedSinceLastSynchronization = true
        }
        question?.checklist?.isModified = true
        val observation = this.realm?.where(Observation::class.java)?.equalTo("id", observationData?.id)?.findFirst()
        observation?.deprecatedDate = Date()
        observation?.modifiedSinceLastSynchronization = true
        observation?.question = question
        this.realm?.commitTransaction()
        // This matches the navigation used by the multiple-observations flow: go back a step, or
        // close the single-observation activity.
        if (isMultipleObservations) {
            activity?.onBackPressed()
        } else {
            activity?.finish()
        }
    }

    private fun initThumbnailAdapter(nbOfFiles: Int) {
        // Builds placeholder captures for the first nbOfFiles media files only when no captures
        // were restored. It then needs the media processing state repository; without it no
        // adapter is created.
        val context = this.context ?: return
        if (mediaCaptures.isEmpty()) {
            this.mediaCaptures = ArrayList<MediaCapture>()
            val mediaFilesData = observationData?.mediaFiles
            for (i in 0 until nbOfFiles) {
                mediaFilesData?.get(i)?.let {
                    mediaCaptures.add(MediaCaptureFinal.localMediaCapture(it))
                }
            }
        }

        val stateRepository = mediaProcessingConnection?.getStateRepository() ?: return
        this.thumbAdapter = ThumbnailAdapter(context, mediaCaptures, stateRepository)
        // The adapter is registered for processing state changes so thumbnails follow media
        // processing.
        stateRepository.registerOnMediaProcessingStateChangeListener(thumbAdapter!!)
        thumbAdapter?.setReadOnlyMode(isReadOnly)
        if (thumbAdapter != null) {
            this.thumbAdapter?.setOnMediaCaptureSelectedListener(this)
        }
    }

    private fun initGridView() {
        // Five columns match the five-file limit in onMediaCaptureAdded, so all attachments fit in
        // one row.
        this.grid = GridView(activity)
        val layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        this.grid!!.layoutParams = layoutParams
        this.grid!!.numColumns = 5

        val spaceBetweenGridViewItems: Int =
            resources.getDimensionPixelSize(R.dimen.one_dp)
        this.grid!!.horizontalSpacing = spaceBetweenGridViewItems

        this.grid!!.verticalSpacing = spaceBetweenGridViewItems

        if (this.thumbAdapter != null) {
            this.grid!!.adapter = thumbAdapter
        }
    }

    /**
     * The media client needs the view, the application context and the adapter. Missing any of
     * them leaves mediaClient null, so capture, view and delete requests do nothing.
     */
    private fun handleMediaCaptures() {
        val view = this.view ?: return
        val applicationContext = this.activity?.applicationContext ?: return
        if (this.thumbAdapter == null) {
            return
        }
        this.mediaClient =
            MediaCaptureDelegate(
                this,
                applicationContext,
                this.thumbAdapter!!,
                view
            ).client
    }

    /**
     * Check validity of activity which hosts this fragment
     * @param ctx context of the activity
     */
    private fun onAttachCompatActivity(ctx: Context) {
        // Any host that does not implement ObservationsFragmentManager makes attach throw an
        // IllegalStateException, because the fragment's data, Realm and modified flag live in the
        // host.
        if (ctx !is ObservationsFragmentManager) {
            LOG.error("Activity containing the ObservationsDetailsFragment is not an ObservationsActivity!")
            throw IllegalStateException("Fragment activity != ObservationsActivity")
        }
        this.observationsFragmentManager = ctx
    }

    /***
     * @param inspectionFile the file to download
     * @return the downloader of the passed inspectionFile
     */
    private fun createFileDownloaderManager(
        inspectionFile: MediaFileData,
        index: Int,
        context: Context
    ): FileDownloaderManager {
        // The build flag picks the download backend. The first variant posts through a main-looper
        // Handler; the second builds a server client from the app identifier and the account's
        // authentication data.
        return if (BuildConfig.IS_THUNDER_ACTIVE) {
            val thunderRequestFactory = InspectionRequestFactoryImpl().createRequestFactory()
            ThunderObservationFileDownloaderManager(
                thunderRequestFactory, context, inspectionFile, index, this, Handler(
                    Looper.getMainLooper()
                )
            )
        } else {
            val appIdentifierHandler = AppIdentifierHandlerImpl()
            val appIdentifier = appIdentifierHandler.id(context)
            val authenticationData =
                AuthenticationData(InspectionAccountRepositoryFactoryImpl().create(context))
            val calveraServer = CalveraServer(
                context,
                appIdentifier,
                authenticationData,
                InspectionPageProvider()
            )
            ObservationFileDownloaderManager(
                context,
                inspectionFile,
                index,
                this,
                appIdentifier,
                calveraServer.download(),
                calveraServer.authenticate()
            )
        }
    }

    /**
     * Only running downloaders are cancelled. They stay in the map so startDownloaders can
     * re-queue them on the next start.
     */
    private fun stopDownloaders() {
        for (i in 0 until allDownloaders.size()) {
            val value = allDownloaders.valueAt(i)
            if (value.isProcessing) {
                value.cancel()
            }
        }
    }

    /**
     * Idle downloaders are not restarted directly. Their file goes back through the loader with
     * its index: a file already on disk loads normally, and one with no path reaches
     * mediaLoadingDone with a null capture, which calls downloadAtIndex and reuses the stored
     * downloader.
     */
    private fun startDownloaders() {
        for (i in 0 until allDownloaders.size()) {
            val key = allDownloaders.keyAt(i)
            val value = allDownloaders.valueAt(i)
            if (!value.isProcessing) {
                captureLoader?.addData(value.mediaFile, key, this)
                if (captureLoader?.isLoading != true) {
                    captureLoader?.startLoading()
                }
            }
        }
    }

    /**
     * Callback when the loading is done. Will try to download the file if it has no local path
     * @param mediaCapture the loaded capture, null if it could not be loaded
     * @param mediaFileData required full mediaFileData
     * @param index where the media should be displayed
     */
    override fun mediaLoadingDone(
        mediaCapture: MediaCapture?,
        mediaFileData: MediaFileData,
        index: Int
    ) {
        // The slot is recomputed from mediaFiles by equality rather than taken from the index
        // parameter. A file that is no longer in the list is only logged.
        if (observationData?.mediaFiles?.contains(mediaFileData) != true) {
            LOG.error("Observation ${observationData?.text} does not contain the media file with the id ${mediaFileData.id}")
            return
        }
        val mediaIndex = observationData?.mediaFiles?.indexOf(mediaFileData)
        if (mediaIndex == null) {
            LOG.error("Unable to find the media file named ${mediaFileData.name} at index $mediaIndex")
            return
        }
        // A loaded capture replaces the placeholder at the same position and clears its
        // downloading mark.
        if (mediaCapture != null) {
            mediaCaptures.removeAt(mediaIndex)
            mediaCaptures.add(mediaIndex, mediaCapture)
            processingIdentifiers.remove(mediaCapture.mediaCapture.identifier)
            thumbAdapter?.updateMediaAtIndex(mediaCapture, mediaIndex)
        } else {
            // A null path means the file was never stored locally, so it is downloaded. A path
            // that failed to load means the local file is unusable, so the thumbnail is shown as
            // broken.
            if (mediaFileData.path == null) {
                downloadAtIndex(mediaIndex, mediaFileData)
            } else {
                LOG.debug("Can't find the following media on the mobile: ")
                LOG.debug("index: $mediaIndex, media: $mediaFileData")
                thumbAdapter?.updateBrokenMediaAtIndex(mediaIndex)
            }
        }
    }

    /**
     * The slot gets a blank placeholder capture and the downloader is dropped, so the next tap on
     * that thumbnail creates a new downloader.
     */
    override fun onDownloadFailure(indexToDownload: Int) {
        LOG.error("OnDownloadFailure at: $indexToDownload")
        val capture = MediaCaptureFinal.localMediaCapture(MediaFileData(null as MediaFile?))
        processingIdentifiers.remove(mediaCaptures[indexToDownload].mediaCapture.identifier)
        mediaCaptures.removeAt(indexToDownload)
        mediaCaptures.add(indexToDownload, capture)
        thumbAdapter?.updateMediaAtIndex(capture, indexToDownload)
        allDownloaders.remove(indexToDownload)
    }

    /**
     * The downloaded file is loaded through the same path as local files, and mediaLoadingDone
     * then puts the capture in its slot.
     */
    override fun onDownloadSuccess(mediaFile: MediaFileData, indexToDownload: Int) {
        captureLoader?.addData(mediaFile, indexToDownload, this)
        if (captureLoader?.isLoading != true) {
            captureLoader?.startLoading()
        }
        allDownloaders.remove(indexToDownload)
    }

    /**
     * Does nothing when the server reports no plans. When the number of local plans with a
     * serverId equals the server count, it fetches only if at least SYNC_INTERVAL minutes have
     * passed. For example, a sync 3 minutes ago gives 3.0 < 5 and returns, while 7 minutes
     * proceeds. A missing sync date counts as the epoch, so it always proceeds.
     */
    private fun downloadAPFromServer() {
        val realm = this.realm
        val realmObservation = realm?.where(Observation::class.java)
            ?.equalTo("id", this.observationData?.id)
            ?.findFirst()
        val nbServerAPs = realmObservation?.actionPlansCount ?: 0
        if (nbServerAPs == 0) {
            //no AP for this observation server side
            return
        }
        val nbLocalAPs =
            observationData?.actionPlansData?.filter { it.serverId != null }?.size
        if (nbLocalAPs != null && nbServerAPs == nbLocalAPs) {
            //we have the same number of APs server side
            val timeOfLastActionPlanSync =
                realmObservation?.lastActionPlansSyncDate ?: Date(0)
            val diff =
                (Date().time - timeOfLastActionPlanSync.time) / NB_MILLI_IN_MIN
            if (diff < SYNC_INTERVAL) {
                // we have synced less than 5 mins
                return
            }
        }
        // Set before the workflow starts, so updateActionPlansList calls made meanwhile do not
        // start another fetch.
        isDownloadActionPlansStarted = true
        // The request handler needs both the Realm and the activity. Without either, no workflow
        // is built or enqueued.
        val thunderHandler = realm?.let { r ->
            activity?.let {
                InspectionRequestHandlerImpl.inContext(
                    it,
                    r
                )
            }
        }
        val workflow =
            thunderHandler?.let {
                MultipleApWorkerWorkflowFactoryImpl(
                    it
                ).createMultipleApWorkerWorkflow(lifecycleScope)
            }
        workflow?.listener?.onWorkflowSuccess {
            onGetActionsPlansRequestSuccess()
        }
        // On error only the flag and the progress bar are reset. The plans shown are unchanged.
        workflow?.listener?.onWorkflowError { error ->
            var errorMessage: String? = null
            if (error != null) {
                errorMessage = error.localizedMessage
            }
            isDownloadActionPlansStarted = false
            this.requireView()
                .findViewById<ProgressBar>(R.id.action_plan_progress_bar).visibility =
                View.GONE
            LOG.debug("onGetActionsPlansRequestFailure, error: $error, message: $errorMessage")
        }
        this.requireView().findViewById<ProgressBar>(R.id.action_plan_progress_bar).visibility =
            View.VISIBLE
        // Enqueued with the observation's server id, and the workflow runs in the fragment's
        // lifecycle scope.
        workflow?.enqueue(realmObservation?.serverId)
    }

    /**
     * Rebuilds the data from the Realm observation to pick up the downloaded plans and replaces
     * only actionPlansData, so other unsaved edits are kept. If the server reported plans but none
     * arrived, it fetches again straight away.
     */
    private fun onGetActionsPlansRequestSuccess() {
        LOG.debug("onGetActionsPlansRequestSuccess is called")
        val realmObservation = this.realm?.where(Observation::class.java)
            ?.equalTo("id", this.observationData?.id)
            ?.findFirst()
        val newObservationData = ObservationData(realmObservation)
        val actionPlans = newObservationData.actionPlansData
        observationData?.actionPlansData = newObservationData.actionPlansData
        val adapter =
            this.requireView().findViewById<RecyclerView>(R.id.action_plan_list)?.adapter as? ActionPlanListAdapter
        adapter?.actionPlanListDataSource = actionPlans
        this.requireView().findViewById<RecyclerView>(R.id.action_plan_list)?.adapter?.notifyDataSetChanged()
        if ((realmObservation?.actionPlansCount ?: 0) > 0 && actionPlans.isNullOrEmpty()) {
            downloadAPFromServer()
        }
        this.realm?.beginTransaction()
        // The stored count is set to the number actually received, so the next check in
        // downloadAPFromServer compares against it.
        realmObservation?.actionPlansCount = actionPlans.size
        this.realm?.commitTransaction()
        setActCardViewVisibility(actions = actionPlans)
        isDownloadActionPlansStarted = false
        this.requireView().findViewById<ProgressBar>(R.id.action_plan_progress_bar).visibility =
            View.GONE
    }

    /**
     * Opens the clicked plan by id. The plan data is taken by list position from actionPlansData
     * and handed to the new fragment.
     */
    override fun onItemClick(itemView: View, position: Int, actionPlan: ActionPlanData?) {
        val fragment = ActionPlanFragment.new(isReadOnly, actionPlan?.id)
        val actionPlanData = observationData?.actionPlansData?.toMutableList()?.get(position)
        fragment.actionPlanData = actionPlanData
        observationsFragmentManager?.addFragment(fragment)
    }

    /**
     * Points the list adapter at the current plans and re-evaluates the act card. It then calls
     * downloadAPFromServer unless a fetch is already running.
     */
    private fun updateActionPlansList() {
        val actionPlans = observationData?.actionPlansData
        val adapter =
            this.requireView().findViewById<RecyclerView>(R.id.action_plan_list)?.adapter as? ActionPlanListAdapter
        adapter?.actionPlanListDataSource = actionPlans
        setActCardViewVisibility(actions = actionPlans)
        if (!isDownloadActionPlansStarted) {
            downloadAPFromServer()
        }
    }

    /**
     * The card needs action plans enabled in the configuration. In read-only mode it is also
     * hidden when there are no plans to show.
     */
    private fun setActCardViewVisibility(actions: ArrayList<ActionPlanData>?) {
        val hide = isReadOnly && actions.isNullOrEmpty()
        this.requireView().findViewById<CardView>(R.id.act_card_view).visibility =
            if (actionPlanEnabled && !hide) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    /**
     * Any argument left null keeps the value from the current date, or from now when none is set.
     * For example, the time picker passes only hour and minute, so the day stays the same. Seconds
     * are never changed. The date is written back only when the millisecond value differs, and
     * both labels are then redrawn.
     */
    private fun updateDate(year: Int? = null, month: Int? = null, day: Int? = null, hour: Int? = null, minute: Int? = null) {
        val calendar = Calendar.getInstance()
        val date = (observationData?.date ) ?: Date()
        calendar.time = date

        calendar.set(year ?: calendar.get(Calendar.YEAR), month ?: calendar.get(Calendar.MONTH), day ?: calendar.get(Calendar.DAY_OF_MONTH), hour ?: calendar.get(Calendar.HOUR_OF_DAY), minute ?: calendar.get(Calendar.MINUTE))

        if (observationData?.date?.time != calendar.time.time) {
            observationData?.date = calendar.time
        }

        observationData?.date?.let { validatedDate ->
            this.context?.let {
                val locale = it.resources.configuration.getCurrentUserLocale()
                // The date uses the medium style in the user's locale; the time below uses the
                // short style in the default locale.
                val formatter = DateFormat.getDateInstance(DateFormat.MEDIUM,
                    locale)
                this.requireView().findViewById<TextView>(R.id.date).text = formatter.format(validatedDate)
                this.requireView().findViewById<TextView>(R.id.date).isEnabled = !isReadOnly
                val tf = DateFormat.getTimeInstance(DateFormat.SHORT)
                this.requireView().findViewById<TextView>(R.id.time).text = String.format(tf.format(validatedDate), validatedDate)
                this.requireView().findViewById<TextView>(R.id.time).isEnabled = !isReadOnly
            }
        }
    }

    private fun showTimePickerDialog() {
        val context = this.context ?: return
        val calendar = Calendar.getInstance()

        val date = (observationData?.date) ?: Date()
        calendar.time = date

        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val min = calendar.get(Calendar.MINUTE)

        // The last argument false shows a 12-hour clock. A time after currentDate is refused with
        // a toast and the date stays unchanged.
        TimePickerDialog(context, { _, h, m ->
            if (isAfterMaxDate(h, m)) {
                Toast.makeText(context, this.context?.getString(R.string.errorDatePast), Toast.LENGTH_SHORT).show()
            } else {
                this.updateDate(null, null, null, h, m)
                observationData?.modifiedSinceLastSynchronization = true
                this.isModified = true
                activity?.invalidateOptionsMenu()
            }
        }, hour, min, false).show()
    }

    private fun showDatePickerDialog() {
        val context = this.context ?: return
        val calendar = Calendar.getInstance()

        val date = (observationData?.date) ?: Date()
        calendar.time = date

        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        // The day changes but the time of day is kept. The picker caps the day at currentDate but
        // does not check the time, so today plus a later stored time can still pass.
        val datePickDialog = DatePickerDialog(context, { _, y, m, d ->
            this.updateDate(y, m, d)

            observationData?.modifiedSinceLastSynchronization = true
            this.isModified = true
            activity?.invalidateOptionsMenu()

        }, year, month, day)
        // Caps selectable days at the moment the fragment was constructed.
        datePickDialog.datePicker.maxDate = currentDate.time
        datePickDialog.show()
    }

    /**
     * Opens a multi-choice dialog over the active types, pre-checked from the observation's
     * typeIds. It does nothing when the observation data or its typeIds are null.
     */
    private class TypeFieldClickListener(val fragment: ObservationDetailsFragment, val allTypes: RealmResults<ObservationType>): OnOneClickListener() {
        override fun onOneClick(v: View) {
            fragment.activity?.let {
                Tools.hideKeyboardFrom(it)
            }
            val context = fragment.context ?: return
            val selectedTypeIds = fragment.observationData?.typeIds ?: return
            val typeNames = allTypes.map { it.name }.toTypedArray()
            // The dialog callback changes this array in place, and OK reads it back. Index i
            // always refers to allTypes[i].
            val checkedTypes = allTypes.map { selectedTypeIds.contains(it.serverId) }.toBooleanArray()
            val builder = AlertDialog.Builder(context).apply {
                setTitle(R.string.selectObservationType)
            }

            builder.setMultiChoiceItems(typeNames, checkedTypes) { _, which, checked ->
                checkedTypes[which] = checked
            }
            // Only OK applies the selection: checked types with a serverId become the new typeIds.
            // It then marks the observation modified, refreshes the type label and re-runs
            // onViewAppears. Cancel leaves the data unchanged.
            builder.setPositiveButton(R.string.ok) { _, _ ->
                val data = fragment.observationData ?: return@setPositiveButton
                val typeIds = mutableListOf<Int>()
                allTypes.forEachIndexed { i, type ->
                    if (checkedTypes[i]) {
                        type.serverId?.let { typeIds.add(it) }
                    }
                }
                data.typeIds = typeIds
                data.modifiedSinceLastSynchronization = true
                fragment.isModified = true
                fragment.activity?.invalidateOptionsMenu()
                fragment.updateTypeValue(allTypes)
                fragment.onViewAppears()
            }
            builder.setNegativeButton(R.string.cancel, null)
            builder.show()
        }
    }

}
