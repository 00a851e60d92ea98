/*
 * Shows a vertical list of mockups of one logo bitmap and lets the user save or share each one.
 * The bitmap comes from the intent's data Uri, or failing that from a file path extra, and the
 * activity closes if neither yields one. Saving goes through saveLogoMockup, which renders the
 * mockup with LogoConfig, writes it with ImageSaver and marks the adapter item saved. Premium
 * users save without a watermark straight away; others get a dialog whose save path keeps the
 * watermark and whose discard path opens the purchase screen, with pendingLogoConfig holding the
 * choice until that screen returns.
 */
package com.solvenor.logomaker.ui.logo_preview

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanbenix.adsmodule.AdsManager
import app.binding.MockupPreviewBinding
import com.solvenor.logomaker.ui.purchase.MyBaseBillingActivity
import com.solvenor.logomaker.ui.purchase.ProPurchaseActivity
import com.solvenor.logomaker.utils.ImageSaver
import com.solvenor.logomaker.utils.FileNameGenerator
import com.solvenor.logomaker.widget.SaveMockupDialogFragment
import com.solvenor.three.logomaker.R
import java.io.File
import java.io.IOException

class MockupPreviewActivity : MyBaseBillingActivity() {
    private val binding by lazy { MockupPreviewBinding.inflate(layoutInflater) }
    private lateinit var mockupAdapter: MockupAdapter
    /**
     * Set only in setupRecyclerView; saveLogoMockup returns without doing anything while it is
     * null.
     */
    private var logoBitmap: Bitmap? = null
    private var logoUri: Uri? = null
    private var filePath: String? = null
    private lateinit var purchaseLauncher: ActivityResultLauncher<Intent>
    /**
     * Written only by the dialog's discard path and read, then cleared, by the purchase result
     * callback.
     */
    private var pendingLogoConfig: LogoConfig? = null
    /**
     * Assigned only when a dialog is actually shown, so the purchase callback checks isInitialized
     * before dismissing it.
     */
    private lateinit var saveMockupDialogFragment: SaveMockupDialogFragment

    /**
     * Returns null, and so shows no dialog, when the bitmap is missing or the preview cannot be
     * rendered. The preview is drawn at the bitmap's own width and height with the watermark on.
     */
    private fun getSaveMockupDialog(logoConfig: LogoConfig, bitmap: Bitmap?): SaveMockupDialogFragment? {
        if (bitmap == null) return null
        val previewBitmap = logoConfig.getMockupPreviewBitmap(this, bitmap, bitmap.width, bitmap.height, true) ?: return null
        return SaveMockupDialogFragment.newInstance(previewBitmap).apply {
            setSaveMockupListener(object : SaveMockupDialogFragment.SaveMockupListener {
                override fun onSave() {
                    saveLogoMockup(logoConfig, true)
                }
                override fun onDiscard() {
                    pendingLogoConfig = logoConfig
                    val intent = Intent(this@MockupPreviewActivity, ProPurchaseActivity::class.java)
                    purchaseLauncher.launch(intent)
                }
            })
        }
    }

    override fun createContentView(): View = binding.root

    /**
     * For premium users the top and side system bar insets pad the root, while the bottom inset
     * pads the list instead of the root; other users get the base class handling.
     */
    override fun handleInsets(rootView: View, insets: WindowInsetsCompat) {
        if (isPremiumUser()) {
            val safeInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.root.setPadding(safeInsets.left, safeInsets.top, safeInsets.right, 0)
            binding.rvMockup.setPadding(safeInsets.left, 0, safeInsets.right, safeInsets.bottom)
        } else {
            super.handleInsets(rootView, insets)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The result code is ignored; only isPremiumUser() decides. A successful purchase saves the
        // pending mockup without a watermark and closes the dialog, and the pending config is
        // cleared either way.
        purchaseLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { _ ->
            if (isPremiumUser()) {
                pendingLogoConfig?.let { saveLogoMockup(it, false) }
                if (::saveMockupDialogFragment.isInitialized) {
                    saveMockupDialogFragment.dismiss()
                }
            }
            pendingLogoConfig = null
        }
        setupToolbar()
        setupRecyclerView()
    }


    private fun handleBackPress() {
        AdsManager.getInstance().showInterstitialAd(this) {
            finish()
        }
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        // The toolbar arrow and system back both arrive here, and finish runs only inside the
        // interstitial ad callback, so the screen closes after the ad step.
        onBackPressedDispatcher.addCallback(this) {
            handleBackPress()
        }
    }

    private fun setupRecyclerView() {
        // With no bitmap the activity finishes at once and no adapter is attached.
        loadBitmapFromIntent()?.let { bitmap ->
            logoBitmap = bitmap
            mockupAdapter = MockupAdapter(
                bitmap,
                ArrayList<MockupItem>().apply {
                    addAll(
                        LogoConfig.loadLogoConfigs(applicationContext)
                            .map { MockupItem.MockupLogo(it) }
                    )
                },
                onSaveClick = { logoConfig ->
                    if (isPremiumUser()) {
                        saveLogoMockup(logoConfig, false)
                    } else {
                        // The callback returns true whether a save ran, a dialog opened, or the
                        // preview render failed and nothing happened.
                        getSaveMockupDialog(logoConfig, logoBitmap)?.let { dialog ->
                            saveMockupDialogFragment = dialog
                            dialog.show(
                                supportFragmentManager,
                                SaveMockupDialogFragment::class.java.simpleName
                            )
                        }
                    }
                    true
                },
                onShareClick = { uri -> shareImage(uri) }
            )
            binding.rvMockup.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            binding.rvMockup.adapter = mockupAdapter

            // Scroll to the selected mockup position
            val position = intent.getIntExtra(EXTRA_MOCKUP_POSITION, 0)
            // The extra defaults to 0; with five configs, a position of 5 or -1 is only logged and
            // the list stays at its first item.
            if (position >= 0 && position < mockupAdapter.itemCount) {
                binding.rvMockup.scrollToPosition(position)
            } else {
                Log.w(TAG, "Invalid mockup position: $position")
            }
        } ?: run {
            finish()
        }
    }

    /**
     * The data Uri wins: when it is present its result is returned even if decoding fails, and the
     * file path extra is not tried. The path extra is read only when the intent has no data.
     */
    private fun loadBitmapFromIntent(): Bitmap? {
        // Try to load from Uri
        intent.data?.let { uri ->
            logoUri = uri
            return loadBitmapFromUri(uri).also {
                if (it == null) {
                    Log.e(TAG, "Failed to load bitmap from Uri: $uri")
                }
            }
        }

        // Fall back to file path
        filePath = intent.getStringExtra("key_image_path")

        // A missing extra, a missing file or an unreadable file all end in the final null return.
        filePath?.let { path ->
            val file = File(path)
            if (!file.exists() || !file.canRead()) {
                Log.e(TAG, "File does not exist or is not readable: $path")
            } else {
                return BitmapFactory.decodeFile(path).also {
                    if (it == null) {
                        Log.e(TAG, "Failed to decode bitmap from file: $path")
                    }
                }
            }
        }

        Log.e(TAG, "No valid bitmap source found in intent")
        return null
    }

    private fun loadBitmapFromUri(uri: Uri): Bitmap? {
        return try {
            // Content Uris are read through the ContentResolver and give null if no stream opens;
            // file Uris are checked for existence and readability first; any other scheme gives
            // null.
            when (uri.scheme) {
                "content" -> contentResolver.openInputStream(uri)?.use { inputStream ->
                    BitmapFactory.decodeStream(inputStream)
                }
                "file" -> {
                    val path = uri.path ?: return null
                    val file = File(path)
                    if (file.exists() && file.canRead()) {
                        BitmapFactory.decodeFile(file.absolutePath)
                    } else {
                        Log.e(TAG, "File from Uri does not exist or is not readable: ${uri.path}")
                        null
                    }
                }
                else -> {
                    Log.w(TAG, "Unsupported Uri scheme: ${uri.scheme}")
                    null
                }
            }
        } catch (e: IOException) {
            // IO and permission failures become null, so callers see them the same as a failed
            // decode.
            Log.e(TAG, "Error loading bitmap from Uri: $uri", e)
            null
        } catch (e: SecurityException) {
            Log.e(TAG, "Permission denied for Uri: $uri", e)
            null
        }
    }

    /**
     * Renders the mockup at the logo's own size. If rendering or ImageSaver returns null, the
     * method stops silently with no toast and no adapter update.
     */
    private fun saveLogoMockup(logoConfig: LogoConfig, isNeedWaterMark: Boolean = true) {
        val fileName = FileNameGenerator.getInstance().generateFileName() + ".png"
        val bitmap = logoBitmap ?: return
        val saveMockupBitmap = logoConfig.getMockupPreviewBitmap(
            applicationContext,
            bitmap,
            bitmap.width,
            bitmap.height,
            isNeedWaterMark
        )
        // Save the bitmap and update the state
        saveMockupBitmap?.let {
            val savedImageUri = ImageSaver.saveBitmap(
                applicationContext, saveMockupBitmap, fileName,
                "LogoMaker/LogoMockup"
            )
            savedImageUri?.let { uri ->
                Toast.makeText(this, getString(R.string.save_mockup_success), Toast.LENGTH_SHORT).show()
                // Runs only after the image is written, so the item is marked saved only with a
                // real Uri.
                mockupAdapter.markSaved(logoConfig, uri)
            }
        }
    }

    /**
     * Registered in a property initializer, so it exists before the activity starts, as the
     * Activity Result API requires. Only RESULT_OK from the chooser counts as success; any other
     * code shows the cancelled toast.
     */
    private val sharedLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                Toast.makeText(this, getString(R.string.share_successful), Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(this, getString(R.string.share_cancelled), Toast.LENGTH_SHORT).show()
            }
        }

    /**
     * The read-permission flag lets the receiving app open the content Uri; the extra text is
     * formatted with this app's package name.
     */
    private fun shareImage(uri: Uri) {
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "image/*"
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            putExtra(Intent.EXTRA_STREAM, uri)
            putExtra(Intent.EXTRA_SUBJECT, getString(R.string.a_photo))
            putExtra(
                Intent.EXTRA_TEXT, getString(
                    R.string.photo_made_by,
                    packageName
                )
            )
        }
        startActivitySafe(shareIntent)
    }

    private fun startActivitySafe(intent: Intent) {
        // Resolution is checked on the plain send intent before it is wrapped in the chooser; any
        // exception while launching is logged and shown as a generic error toast.
        if (intent.resolveActivity(packageManager) != null) {
            try {
                sharedLauncher.launch(Intent.createChooser(intent, getString(R.string.share_with)))
            } catch (e: Exception) {
                Log.e(TAG, "Error starting share activity", e)
                Toast.makeText(this, getString(R.string.error), Toast.LENGTH_SHORT).show()
            }
        } else {
            Toast.makeText(this, getString(R.string.no_app_available_to_share), Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        const val TAG = "MockupPreviewActivity"
        /**
         * Read in setupRecyclerView as the list index to scroll to on open.
         */
        const val EXTRA_MOCKUP_POSITION = "key_mockup_position"
    }
}
