/*
 * Shows a search screen over the template categories passed in the intent, and opens the picked
 * template in LogoDesignActivity. Categories go from the intent extra into
 * SearchTemplateViewModel. Its categories, searchFocused and templates live data drive the
 * suggestion list, the mask and the results grid, while text and focus changes in the search field
 * feed back into the view model. Asset templates open directly through an ad. Cloud templates open
 * from a cached file, or are downloaded from Firebase Storage, unzipped on a worker thread and
 * then opened, with a 20-second watchdog thread. Back and Up both run an interstitial ad before
 * finishing.
 */
package com.solvenor.logomaker.template.searchtemplate

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanbenix.adsmodule.AdsManager
import com.google.firebase.storage.FirebaseStorage
import com.solvenor.logomaker.base.BaseRewardedActivity
import app.binding.SearchTemplateBinding
import com.solvenor.logomaker.design.LogoDesignActivity
import com.solvenor.logomaker.model.template.AssetTemplate
import com.solvenor.logomaker.model.template.CloudTemplate
import com.solvenor.logomaker.model.template.Template
import com.solvenor.logomaker.model.template.TemplateCategory
import com.solvenor.logomaker.utils.AssetTemplateLoader
import com.solvenor.logomaker.utils.CloudTemplateFiles
import com.solvenor.logomaker.utils.IntentUtils
import com.solvenor.logomaker.utils.KeyboardUtils
import com.solvenor.logomaker.utils.TemplateUnzipper
import com.solvenor.logomaker.widget.LoadingDialogBuilder
import com.solvenor.three.logomaker.R
import java.io.File
import java.util.ArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class SearchTemplateActivity : BaseRewardedActivity() {

    companion object {
        const val KEY_CATEGORIES = "key_categories"
        /**
         * The list is copied into an ArrayList so it is stored as a Serializable extra;
         * loadCategories reads it back under KEY_CATEGORIES.
         */
        fun createIntent(context: Context, categories: List<TemplateCategory>): Intent {
            return Intent(context, SearchTemplateActivity::class.java).apply {
                putExtra(KEY_CATEGORIES, ArrayList(categories))
            }
        }
    }

    /**
     * Inflated on first access, which is whichever of createContentView or setContentView in
     * onCreate runs first; both get the same root view.
     */
    private val binding: SearchTemplateBinding by lazy {
        SearchTemplateBinding.inflate(layoutInflater)
    }
    /**
     * Scoped to this activity, so the same view model and its search state survive configuration
     * changes.
     */
    private val viewModel: SearchTemplateViewModel by lazy {
        ViewModelProvider(this).get(SearchTemplateViewModel::class.java)
    }
    /**
     * Both adapters are assigned in initUI before observeChanges registers observers that call
     * them; touching them earlier would throw UninitializedPropertyAccessException.
     */
    private lateinit var suggestionsAdapter: SearchSuggestionsAdapter
    private lateinit var searchResultsAdapter: SearchTemplatesResultAdapter
    override fun createContentView(): View {
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initUI runs before loadCategories so the categories observer and suggestions adapter
        // exist when setCategories publishes the list.
        setContentView(binding.root)
        initUI()
        loadCategories()
        // Pads the root by the system bar insets so the toolbar and lists stay clear of the status
        // and navigation bars; the insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        setupBackPressHandle()

    }

    private fun loadCategories() {
        // The unchecked cast yields an empty list when the extra is missing or of another type, so
        // setCategories never receives null.
        val categories = intent.getSerializableExtra(KEY_CATEGORIES) as? List<TemplateCategory> ?: emptyList()
        viewModel.setCategories(categories)
    }

    private fun hideKeyboard() {
        KeyboardUtils.clearFocusAndHideKeyboard(binding.searchEdit)
    }

    /**
     * getCachedFile returns null when the template has no local copy. It is then downloaded if online;
     * otherwise an error dialog is shown.
     */
    private fun openCloudTemplate(cloudTemplate: CloudTemplate) {
        val cloudFile = CloudTemplateFiles.getCachedFile(this, cloudTemplate)
        if (cloudFile == null) {
            if (isNetworkAvailable()) {
                downloadFromFirebase(cloudTemplate)
            } else {
                AlertDialog.Builder(this)
                    .setMessage(R.string.cannot_connect_to_server)
                    .setPositiveButton(R.string.ok, null)
                    .create().show()
            }
        } else {
            // A cached cloud template always passes false as the last argument, whereas asset
            // templates pass their category's isFreeCategory result.
            val intent = LogoDesignActivity.newIntent(
                this,
                cloudTemplate.category.title,
                cloudFile.absolutePath,
                false
            )
            startActivity(intent)
        }
    }

    private fun downloadFromFirebase(cloudTemplate: CloudTemplate) {
        // This downloading dialog is dismissed on success, on failure, or by the timeout path
        // below.
        val loadingDialogBuilder = LoadingDialogBuilder(this)
        loadingDialogBuilder.setMessage(R.string.downloading)

        val dialog = loadingDialogBuilder.create().also { it.show() }

        val templateLoader = AssetTemplateLoader.getInstance(this)
        val category = cloudTemplate.category

        // Creates the category folder first so getFile has a parent directory to write the zip
        // into.
        if (!templateLoader.isDirExists("template/${category.title}")) {
            templateLoader.getOrCreateDir(templateLoader.rootDir, "template/${category.title}")
        }

        // Starts at 1 and is counted down either right before the editor is launched after
        // unzipping or in the failure listener; the watchdog thread waits on it.
        val latch = CountDownLatch(1)
        val targetFile = File(
            templateLoader.rootDir, "template/${category.title}/${cloudTemplate.zipName}"
        )
        // Keeps a trailing slash. For example, with category "Sport" and name "t1" this is
        // "<rootDir>/template/Sport/t1/". The same folder without the slash is passed to
        // LogoDesignActivity.
        val unzipFolderPath = "${templateLoader.rootDir.path}/template/${category.title}/${cloudTemplate.name}/"
        // The remote path mirrors the local layout, for example
        // logo-3d-template/templates/Sport/<zipName> for category "Sport".
        val downloadTask = FirebaseStorage.getInstance().reference
            .child("logo-3d-template/templates/${category.title}/${cloudTemplate.zipName}")
            .getFile(targetFile)
        downloadTask
            .addOnSuccessListener { _ ->
                if (!isDestroyed && !isFinishing) {
                    dialog.dismiss()
                    val unzipDialogBuilder = LoadingDialogBuilder(this)
                    unzipDialogBuilder.setMessage(R.string.unzipping)
                    val loadingDialog = unzipDialogBuilder.create().also { it.show() }
                    // unzip off the main thread, so the dialog is drawn; the rest runs back on it
                    Thread {
                        // Extracts into unzipFolderPath and then deletes the zip, leaving only the
                        // extracted folder under template/<category>.
                        TemplateUnzipper(targetFile.path, unzipFolderPath).unzip()
                        templateLoader.deleteFile(targetFile)
                        runOnUiThread {
                            loadingDialog.dismiss()
                            // redirect to LogoDesignAcitivity
                            val intent = LogoDesignActivity.newIntent(this, category.title, "${templateLoader.rootDir.path}/template/${category.title}/${cloudTemplate.name}", false)
                            // Counted down before startActivity so the watchdog sees completion
                            // and shows no timeout dialog.
                            latch.countDown()
                            startActivity(intent)
                        }
                    }.start()
                }
            }.addOnFailureListener {
                dialog.dismiss()
                Toast.makeText(this, R.string.open_template_failed, Toast.LENGTH_SHORT).show()
                latch.countDown()
            }
        // Watchdog: waits at most 20000 ms. If the download and unzip take 25 s, the count is
        // still 1 at 20 s, so the timeout branch runs.
        Thread {
            try {
                latch.await(20000, TimeUnit.MILLISECONDS)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
            // Zero means the success path reached its countDown or the download failed; 1 means
            // neither happened within the wait.
            if (latch.count != 0L) {
                // download/unzip process is too long. show dialog timeout
                runOnUiThread {
                    // a download still running is cancelled, so the editor does not open after the timeout
                    downloadTask.cancel()
                    if (!isFinishing && !isDestroyed) {
                        dialog.dismiss()
                        AlertDialog.Builder(this)
                            .setMessage(R.string.timeout)
                            .setPositiveButton(R.string.ok, null).create().show()
                    }
                }
            }
        }.start()
    }

    /**
     * Adapters are built before observeChanges because its observers pass data to them.
     */
    private fun initUI() {
        setupToolbar()
        setupSearchField()
        setupSuggestionsRecyclerView()
        setupSearchResultsRecyclerView()
        observeChanges()
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setTitle(R.string.select_template)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_back)
        }
    }

    /**
     * The template reopened when a result for request 1001 comes back.
     */
    private var pendingTemplate: Template? = null
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For request 1001, a pendingTemplate is opened again once connected. Only a
        // CloudTemplate is acted on.
        if (requestCode == 1001) {
            if (pendingTemplate != null && isNetworkAvailable()) {
                (pendingTemplate as? CloudTemplate)?.let {
                    openCloudTemplate(it)
                }
            }
        }
    }
    private fun observeChanges() {
        // Each category list update is handed to the suggestions adapter; an empty list hides the
        // suggestions.
        viewModel.categories.observe(this) {
            suggestionsAdapter.setSuggestions(it)
            binding.suggestionsList.visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
        }
        // searchFocused follows the search field's focus. While focused, the mask covers the results; on
        // losing focus, the suggestions are hidden.
        viewModel.searchFocused.observe(this) {
            binding.maskView.visibility = if (it) View.VISIBLE else View.GONE
            if (!it) {
                binding.suggestionsList.visibility = View.GONE
            }
        }
        // A non-empty result replaces the grid's contents; an empty one leaves the adapter as is
        // and shows the empty state instead.
        viewModel.templates.observe(this) {
            if (it.isNotEmpty()) {
                searchResultsAdapter.setTemplates(it)
                binding.searchResultList.visibility = View.VISIBLE
                binding.emptyState.root.visibility = View.GONE
            } else {
                binding.searchResultList.visibility = View.GONE
                binding.emptyState.root.visibility = View.VISIBLE
            }
        }
    }
    private fun setupBackPressHandle() {
        // Enabled permanently, so system back never finishes directly; finish runs only in the
        // ad's completion callback.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                AdsManager.getInstance().showInterstitialAd(this@SearchTemplateActivity) {
                    finish()
                }
            }
        })
    }

    private fun setupSearchField() {
        binding.apply {
            // Clearing the text fires afterTextChanged, which runs search("") and hides this
            // button; focus is restored only if the field lost it.
            cleanTextButton.setOnClickListener {
                searchEdit.text?.clear()
                if (!searchEdit.hasFocus()) {
                    focusSearchField()
                }
            }
            // Done hides the keyboard and consumes the action; any other action is left to the
            // default handling.
            searchEdit.setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideKeyboard()
                    true
                } else {
                    false
                }
            }
            searchEdit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // Every edit re-runs the search with the full text. For example, typing "ab" runs
                // search("ab") and shows the clear button; clearing runs search("") and hides it.
                override fun afterTextChanged(s: Editable?) {
                    viewModel.search(s.toString())
                    cleanTextButton.setVisibility(if (s.toString().isNotEmpty()) View.VISIBLE else View.GONE)
                }

            })
            // Focus changes go to the view model, whose searchFocused observer shows or hides the
            // mask.
            searchEdit.setOnFocusChangeListener({ v, hasFocus ->
                viewModel.setSearchFocused(hasFocus)
            })
            // Returning true consumes every touch so the results below the mask receive none; on
            // finger-up it clicks and hides the keyboard, which drops focus and removes the mask.
            maskView.setOnTouchListener { v, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    v.performClick()
                    hideKeyboard()
                }
                true
            }
        }
    }

    private fun setupSearchResultsRecyclerView() {
        // The first lambda handles a clicked template by type; the second gives the adapter the
        // cached file of a cloud template, or null when there is none.
        searchResultsAdapter = SearchTemplatesResultAdapter(
            listOf(),
            {
                when(it) {
                    is AssetTemplate -> {
                        val intent = LogoDesignActivity.newIntent(
                            this@SearchTemplateActivity,
                            it.category.title,
                            it.assetPath,
                            it.category.isFreeCategory()
                        )
                        IntentUtils.startActivityWithAd(this@SearchTemplateActivity, intent)
                    }
                    is CloudTemplate -> {
                        openCloudTemplate(it)
                    }
                }
            },
            {
                CloudTemplateFiles.getCachedFile(this, it)
            }
        )
        binding.searchResultList.apply {
            // Results are laid out in a two-column vertical grid.
            layoutManager = GridLayoutManager(this@SearchTemplateActivity, 2, RecyclerView.VERTICAL, false)
            adapter = searchResultsAdapter
        }
    }

    private fun setupSuggestionsRecyclerView() {
        // Choosing a suggestion writes its title into the field, which triggers a search through
        // the TextWatcher, and places the cursor after the last character.
        suggestionsAdapter = SearchSuggestionsAdapter {
            binding.searchEdit.apply {
                setText(it.title)
                setSelection(it.title.length)
            }
            hideKeyboard()
        }

        binding.suggestionsList.adapter = suggestionsAdapter
    }

    private fun focusSearchField() {
        binding.searchEdit.requestFocus()
        // Shows the soft keyboard explicitly, since requestFocus alone does not open it.
        WindowCompat.getInsetsController(window, binding.searchEdit).show(WindowInsetsCompat.Type.ime())
        // Re-runs the search with the current text, which is empty when called from the clear
        // button.
        viewModel.search(binding.searchEdit.text.toString())
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.getItemId() == android.R.id.home) {
            // Up goes through the dispatcher so it runs the same ad-then-finish callback as system
            // back; true is returned for every item.
            onBackPressedDispatcher.onBackPressed()
        }
        return true
    }
}
