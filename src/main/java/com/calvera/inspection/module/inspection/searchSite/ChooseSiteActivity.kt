/*
 * Lets the user pick one non-deprecated site from the local Realm database and returns its server
 * id to the caller. onCreate opens a Realm, gives a SiteAdapter the current selection and
 * callbacks, loads the sites sorted by name and shows them. The search field in the options menu
 * then filters that list by name as the user types. A tap writes the id into the result intent and
 * finishes, and a long press shows the full name in a dialog. onDestroy closes the Realm and any
 * open name dialog.
 */
package com.calvera.inspection.module.inspection.searchSite

import android.app.Activity
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvera.inspection.R
import com.calvera.inspection.model.realm.Site
import com.calvera.inspection.module.realm.RealmDatabaseHandlerImpl
import com.calvera.inspection.utils.Tools
import io.realm.Realm

class ChooseSiteActivity : AppCompatActivity(), SearchView.OnQueryTextListener {

    private var displayNameDialog: AlertDialog? = null
    private var searchQuery: String? = null
    private lateinit var viewAdapter: SiteAdapter
    private lateinit var sites: List<Site>
    private lateinit var realmInstance: Realm

    companion object {
        const val ID_SITE = "idSite"
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_site)
        realmInstance = RealmDatabaseHandlerImpl().realm
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        viewAdapter = SiteAdapter(this).apply {
            // The caller passes the current selection as an Int extra defaulting to 0, while
            // saveSite writes a Long back under the same key.
            selectedSiteId = intent.getIntExtra(ID_SITE, 0)
            onSelection = { saveSite(it) }
            onLongClickSelection = { showSite(it) }
        }
        // The Realm query results stay tied to realmInstance, so this list can be read only until
        // onDestroy closes the Realm.
        sites = realmInstance.where(Site::class.java).equalTo("deprecated",false).sort("name").findAll()
        title = resources.getString(R.string.chooseYourSite)
        this.initRecyclerView()
        updateMessageVisibility()
    }


    private fun initRecyclerView(){
        val recyclerView = findViewById<RecyclerView>(R.id.site_add_recycler_view).apply{
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@ChooseSiteActivity)
            adapter = viewAdapter
        }
        // The full list is set only after the adapter is attached, and updateMessageVisibility in
        // onCreate reads it back from the adapter.
        viewAdapter.setDataSource(sites)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menu?.clear()
        menuInflater.inflate(R.menu.menu_searchable_list_picker, menu)

        val searchView: SearchView?
        val menuItem: MenuItem?

        menuItem = menu?.findItem(R.id.action_search)

        searchView = menuItem?.actionView as SearchView
        // Lifts the default width cap, so the expanded search field can span the whole toolbar.
        searchView.maxWidth = Integer.MAX_VALUE
        val searchEditText = searchView.findViewById<TextView>(R.id.search_src_text)
        if (searchEditText != null) {
            searchEditText.textDirection = 5 // View.TEXT_DIRECTION_LOCALE
        }
        searchView.setOnQueryTextListener(this)

        return super.onCreateOptionsMenu(menu)
    }


    override fun onDestroy() {
        super.onDestroy()
        displayNameDialog?.dismiss()
        realmInstance.close()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Submitting adds nothing, because filtering already happens on every keystroke.
     */
    override fun onQueryTextSubmit(query: String?)= false



    /**
     * Rebuilds the list on each change, keeping sites whose name contains the text ignoring case;
     * for example, "nor" keeps "North Yard" and "Manor", and sites with a null name are dropped.
     * Empty text restores the full list. The query also goes to the adapter so that matches are
     * highlighted.
     */
    override fun onQueryTextChange(newText: String): Boolean {
        searchQuery = newText
        val filteredList = mutableListOf<Site>()

        viewAdapter.searchQuery = searchQuery
        if (newText.isEmpty()) {
            viewAdapter.setDataSource(sites)
        } else {
            for (item in sites) {
                val name = item.name
                if (name != null && name.contains(newText, true)) {
                    filteredList.add(item)
                }
            }
            viewAdapter.setDataSource(filteredList)
        }
        updateMessageVisibility()
        return false
    }

    private fun saveSite(serverId: Long){
        // The launching intent is reused as the result, so its original extras travel back with
        // the chosen id.
        intent.putExtra(ID_SITE,serverId)
        setResult(Activity.RESULT_OK, intent)
        // The keyboard is hidden before finish so it does not stay open over the caller.
        Tools.hideKeyboardFrom(this)
        finish()
    }


    private fun showSite(name:String){
        // The dialog is kept in a field so onDestroy can dismiss it; each long press replaces the
        // reference with a new dialog.
        displayNameDialog = AlertDialog.Builder(this)
                .setMessage(name)
                .create()
        displayNameDialog?.show()
    }




    private fun updateMessageVisibility() {
        val dataSource = viewAdapter.getDataSource()
        val noSiteAvailableSentence = findViewById<TextView>(R.id.no_site_available_sentence)
        // The message shows both when no sites exist and when the current search matches none.
        noSiteAvailableSentence.visibility = if (dataSource == null || dataSource.isEmpty()) View.VISIBLE else View.GONE
    }

}
