/*
 * Shows a logo image passed in by intent over a checkerboard background, with a horizontal row of
 * mockups and buttons to share it, go home or open all mockups. The intent gives the image as a
 * file or content Uri in its data or as a path extra, and loading it records that source in
 * logoUri or filePath. Opening mockups and sharing reuse that source, preferring the Uri. Home,
 * see-all and back run their navigation inside the interstitial-ad callback. If no bitmap loads,
 * the activity finishes.
 */
package com.solvenor.logomaker.ui.logo_preview

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.activity.addCallback
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanbenix.adsmodule.AdsManager
import com.lanbenix.ratemodule.RateDialog
import com.solvenor.logomaker.MainMenuActivity
import com.solvenor.logomaker.base.BaseActivity
import app.binding.LogoPreviewBinding
import com.solvenor.logomaker.utils.AppPreferences
import com.solvenor.logomaker.utils.ImageUtils
import com.solvenor.three.logomaker.R
import java.io.File
import java.io.IOException

class LogoPreviewActivity : BaseActivity() {

    /**
     * Inflated lazily on first access, which is the setContentView call in onCreate.
     */
    private val binding by lazy {
        LogoPreviewBinding.inflate(layoutInflater)
    }

    private lateinit var mockupAdapter: SmallMockupAdapter
    private var logoBitmap: Bitmap? = null
    /**
     * At most one of logoUri and filePath is set: when the intent has data, loading returns before
     * the path extra is read.
     */
    private var logoUri: Uri? = null
    private var filePath: String? = null

    companion object {
        private const val TAG = "LogoPreviewActivity"
        const val goHomeKey = "key_go_home"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupToolbar()
        setupUserActions()
        setupRecyclerView()
        // The rate dialog appears on every visit until its callback stores isRated.
        if (!AppPreferences.getInstance(this).isRated) {
            showFeedback()
        }
    }

    private fun setupRecyclerView() {
        // Besides returning the bitmap, this records logoUri or filePath, which the click handlers
        // read later.
        logoBitmap = loadBitmapFromIntent()

        binding.logoBitmap.setImageBitmap(logoBitmap)
        // Draw the checkerboard background once the grid view has its size
        binding.imageTransparentGrid.viewTreeObserver.addOnGlobalLayoutListener {
            val gridSizeDp = 10
            val density = binding.imageTransparentGrid.resources.displayMetrics.density
            // For example, 10 dp at density 2.75 gives 27.5, which toInt truncates to 27 px per
            // square.
            val gridSizePx = (gridSizeDp * density).toInt()
            val checker = ImageUtils.createCheckerboardBitmap(
                binding.imageTransparentGrid.width,
                binding.imageTransparentGrid.height,
                gridSizePx
            )
            binding.imageTransparentGrid.setImageBitmap(checker)
        }

        // mockupAdapter is assigned only on this branch; when no bitmap loaded, the activity
        // finishes instead.
        logoBitmap?.let { bitmap ->
            val logoConfigs = LogoConfig.loadLogoConfigs(applicationContext)
            val mockupItems = mutableListOf<MockupItem>()
            mockupItems.addAll(logoConfigs.map { MockupItem.MockupLogo(it) })

            mockupAdapter = SmallMockupAdapter(
                logoBitmap = bitmap,
                mockupList = mockupItems,
                onMockupClick = { position ->
                    Intent(this@LogoPreviewActivity, MockupPreviewActivity::class.java).apply {
                        // Either the Uri or the path reaches the mockup screen, never both.
                        logoUri?.let { data = it } ?: run {
                            putExtra("key_image_path", filePath)
                        }
                        putExtra("key_mockup_position", position)
                        // Lets the started activity read a content Uri passed in data.
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }.also {
                        startActivity(it)
                    }
                }
            )
            binding.rvMockup.apply {
                layoutManager = LinearLayoutManager(this@LogoPreviewActivity, LinearLayoutManager.HORIZONTAL, false)
                adapter = mockupAdapter
            }
        } ?: run {
            finish()
        }
    }

    /**
     * Intent data wins: when present, its result is returned even if null, and the path extra is
     * ignored.
     */
    private fun loadBitmapFromIntent(): Bitmap? {
        val intentData = intent.data
        if (intentData != null) {
            logoUri = intentData
            return loadBitmapFromUri(intentData).also { bitmap ->
                if (bitmap == null) {
                    Log.e(TAG, "Failed to load bitmap from Uri: $intentData")
                }
            }
        }

        filePath = intent.getStringExtra("key_image_path")

        filePath?.let { path ->
            val file = File(path)
            if (file.exists() && file.canRead()) {
                return BitmapFactory.decodeFile(path).also { bitmap ->
                    if (bitmap == null) {
                        Log.e(TAG, "Failed to decode bitmap from file: $path")
                    }
                }
            } else {
                Log.e(TAG, "File does not exist or is not readable: $path")
            }
        }

        Log.e(TAG, "No valid bitmap source found in intent")
        return null
    }

    private fun loadBitmapFromUri(uri: Uri): Bitmap? {
        return try {
            when (uri.scheme) {
                "file" -> {
                    // A Uri with no path returns null from the whole method.
                    val file = File(uri.path ?: return null)
                    if (file.exists() && file.canRead()) {
                        BitmapFactory.decodeFile(file.absolutePath)
                    } else {
                        Log.e(TAG, "File from Uri does not exist or is not readable: ${uri.path}")
                        null
                    }
                }
                "content" -> {
                    // A null stream skips decoding and yields null; use closes the stream when it
                    // is non-null.
                    contentResolver.openInputStream(uri).use { inputStream ->
                        inputStream?.let { BitmapFactory.decodeStream(it) }
                    }
                }
                else -> {
                    Log.w(TAG, "Unsupported Uri scheme: ${uri.scheme}")
                    null
                }
            }
        } catch (e: IOException) {
            Log.e(TAG, "Error loading bitmap from Uri: $uri", e)
            null
        } catch (e: SecurityException) {
            Log.e(TAG, "Permission denied for Uri: $uri", e)
            null
        }
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        // Both the toolbar arrow and the system back gesture end in handleBackPress.
        onBackPressedDispatcher.addCallback(this) {
            handleBackPress()
        }
    }

    private fun setupUserActions() {
        binding.apply {
            btnHome.setOnClickListener {
                // Navigation runs only when the ad manager invokes this callback.
                AdsManager.getInstance().showInterstitialAd(this@LogoPreviewActivity) {
                    Intent(this@LogoPreviewActivity, MainMenuActivity::class.java).run {
                        // Clearing the task leaves the main menu as the only activity.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        startActivity(this)
                    }
                    finish()
                }
            }
            btnShare.setOnClickListener {
                onBtnShareClick()
            }
            btnSeeAll.setOnClickListener {
                AdsManager.getInstance().showInterstitialAd(this@LogoPreviewActivity) {
                    Intent(this@LogoPreviewActivity, MockupPreviewActivity::class.java).apply {
                        logoUri?.let { data = it } ?: run {
                            putExtra("key_image_path", filePath)
                        }
                        // See-all always opens the mockup screen at the first position.
                        putExtra("key_mockup_position", 0)
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }.also {
                        startActivity(it)
                    }
                }
            }
        }
    }

    private fun onBtnShareClick() {
        // Tries the Uri, then the path, and shows a toast only when both are null.
        logoUri?.let { uri ->
            share(uri)
        } ?: run {
            filePath?.let { path ->
                share(path)
            } ?: run {
                Toast.makeText(this, "No image available to share", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * If the file is missing or unreadable, nothing happens and no message is shown.
     */
    private fun share(filePath: String?) {
        if (filePath == null) return
        run {
            // A plain path is shared through the FileProvider, so the receiving app can read it
            val file = File(filePath)
            if (file.exists() && file.canRead()) {
                // The authority must match a provider declared for this app; getUriForFile throws
                // IllegalArgumentException for files outside its configured paths.
                val uri = FileProvider.getUriForFile(this, "com.solvenor.three.logomaker.provider", file)
                Intent(Intent.ACTION_SEND).apply {
                    type = "image/*"
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    putExtra(Intent.EXTRA_STREAM, uri)
                    putExtra(Intent.EXTRA_SUBJECT, getString(R.string.a_photo))
                    // The made-by text is formatted with the package name string.
                    putExtra(Intent.EXTRA_TEXT, getString(R.string.photo_made_by, "com.solvenor.three.logomaker"))
                }.also {
                    startActivitySafe(it)
                }
            }
        }
    }

    /**
     * The Uri is shared as received, with a read grant for the receiving app.
     */
    private fun share(uri: Uri?) {
        if (uri == null) return
        Intent(Intent.ACTION_SEND).apply {
            type = "image/*"
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            putExtra(Intent.EXTRA_STREAM, uri)
            putExtra(Intent.EXTRA_SUBJECT, getString(R.string.a_photo))
            putExtra(Intent.EXTRA_TEXT, getString(R.string.photo_made_by, "com.solvenor.three.logomaker"))
        }.also {
            startActivitySafe(it)
        }
    }

    private fun startActivitySafe(intent: Intent) {
        // Checks for any handler before showing the chooser, so startActivity is not called when
        // nothing can receive the share.
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(Intent.createChooser(intent, getString(R.string.share_with)))
        } else {
            Toast.makeText(this, getString(R.string.no_app_available_to_share), Toast.LENGTH_SHORT).show()
        }
    }

    private fun handleBackPress() {
        // Finishing waits for the ad callback, so back does nothing until the ad manager calls it.
        AdsManager.getInstance().showInterstitialAd(this) { finish() }
    }

    private fun showFeedback() {
        // Only a callback from the dialog sets isRated; closing it any other way leaves the flag
        // unset.
        val rateDialog = RateDialog.newInstance(this, "com.solvenor.three.logomaker") {
            AppPreferences.getInstance(this@LogoPreviewActivity).isRated = true
        }
        rateDialog.show()
    }

}
