/*
 * Hosts a tabbed sticker-editing panel with four tool layouts: movement and layering controls,
 * fill colour, outline, and 3D rotation. Each tool talks to its own host-supplied listener
 * interface. Tabs, ToolType and the visible layout stay in step: the tab position is the ToolType
 * ordinal, and showLayout hides the last shown layout and shows the new one. Initial values come
 * from the fragment arguments through the update*UI methods. Textures load asynchronously into a
 * CompositeDisposable. Eye-dropper, gradient and purchase screens return through activity results.
 * Those results then push the chosen value to a listener and also update the matching adapter's
 * selection.
 */
package com.solvenor.logomaker.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.jaredrummler.android.colorpicker.ColorPickerDialog
import com.solvenor.logomaker.adapter.ColorItem
import com.solvenor.logomaker.adapter.GradientColorAdapter
import com.solvenor.logomaker.adapter.SolidColorAdapter
import com.solvenor.logomaker.adapter.TextureBackgroundAdapter
import com.solvenor.logomaker.base.BaseFragment
import com.solvenor.logomaker.base.BaseRewardedActivity
import app.binding.FragmentArtEditor2Binding
import com.solvenor.logomaker.design.GradientPickerActivity
import com.solvenor.logomaker.design.ImageColorPickerActivity
import com.solvenor.logomaker.design.LogoDesignActivity
import com.solvenor.logomaker.helper.NumberHelper
import com.solvenor.logomaker.model.Background
import com.solvenor.logomaker.ui.purchase.ProPurchaseActivity
import com.solvenor.logomaker.utils.BitmapCache
import com.solvenor.logomaker.utils.asset_firebase.AssetFirebase
import com.solvenor.three.logomaker.R
import com.xiaopo.flying.sticker.Sticker
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.functions.Consumer
import java.util.Locale

/**
 * Every listener is optional and is called with ?., so an action whose listener is unset does
 * nothing. The setters return this so they can be chained after newInstance.
 */
class ArtEditorFragment : BaseFragment() {
    /**
     * Assigned in onCreateView; any method that touches binding before then throws because the
     * lateinit is still uninitialised.
     */
    private lateinit var binding: FragmentArtEditor2Binding

    private var mArtControlListener: ArtControlListener? = null
    private var mArtColorListener: ArtColorsListener? = null
    /**
     * The sticker that the host reported just before the eye-dropper opened; it is handed back
     * through restoreSticker when that picker returns.
     */
    private var mLastSticker: Sticker? = null
    /**
     * The selected tab; ToolType.entries[tab.position] sets it, and
     * handleResultImgColorPickerLauncher reads it to send a picked colour to the fill or the
     * outline.
     */
    private var currentTools: ToolType = ToolType.CONTROLS
    /**
     * X, Y and Z hold rotation angles in degrees. They are filled from the arguments or from the
     * seek bars, and updateLabel shows them.
     */
    private var currentXRotation: Float = 0.0f
    private var currentYRotation: Float = 0.0f
    private var currentZRotation: Float = 0.0f
    private var mArt3DEffectListener: Art3DEffectListener? = null

    /**
     * Id of the layout that is visible now. showLayout needs it to hide that view before showing
     * the next one. It starts as the CONTROLS layout to match currentTools.
     */
    private var currentLayoutID = R.id.fragmentArtControl
    private var artOutlineListener: ArtOutlineListener? = null
    private var artEditorListener: ArtEditorListener? = null
    /**
     * Only newInstance sets it; the close button calls it.
     */
    private var closeExpandToolsCallback: LogoDesignActivity.CloseExpandToolsCallback? = null

    // Color adapters manager
    private var solidColorAdapter: SolidColorAdapter? = null
    /**
     * A separate SolidColorAdapter for the outline tab, so outline and fill selections are tracked
     * independently.
     */
    private var solidOutlineColorAdapter: SolidColorAdapter? = null
    private var gradientColorAdapter: GradientColorAdapter? = null
    private var textureAdapter: TextureBackgroundAdapter? = null
    /**
     * The premium texture the user tapped. It is kept until the purchase result or the rewarded ad
     * applies it; the no-thanks path and a closed ad leave it in place.
     */
    private var tmpTexture: Background? = null

    // RxJava
    private val compositeDisposable = CompositeDisposable()


    /**
     * Property initialisers run during construction, which meets the rule that activity-result
     * launchers must be registered before the fragment is created; registering them later, for
     * example in onViewCreated, throws.
     */
    private val imgColorPickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()
        ) {
            handleResultImgColorPickerLauncher(it)
        }

    /**
     * Receives the result of GradientPickerActivity; applyGradientFromResult ignores a result that
     * is not RESULT_OK or has no data.
     */
    private val gradientPickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()
        ) { result ->
            applyGradientFromResult(result)
        }


    /**
     * Only onCreate resets the tool and layout. A view rebuilt for the same instance, after
     * onDestroyView and then onCreateView, keeps the last chosen tab.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        currentTools = ToolType.CONTROLS
        currentLayoutID = R.id.fragmentArtControl
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is inflated without attaching to the container; the fragment manager adds
        // the returned root itself.
        binding = FragmentArtEditor2Binding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The order matters: adapters and seek bar listeners are created before any update*UI call,
     * because those calls select items in the adapters and set progress values. Progress set from
     * code reports fromUser false, so the listeners do not echo those values back to the host.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // init UI
        initTabLayout()
        // The tab listener is attached after initTabLayout has added the tabs, so adding the tabs
        // does not run showCurrentLayout.
        setTabSelectedListener()
        initControls()
        setControlListeners()
        initColorsView()
        setColorListeners()
        setArt3DSeekBarListeners()
        // initStrokeView creates solidOutlineColorAdapter, which updateOutlineUI needs;
        // updateOutlineUI runs through updateUIFromBundle at the end of this method.
        initStrokeView()

        // update UI from initial bundle (if any)
        update3DEffectUI()
        // Seek bar progress, labels and tab selection come from the current arguments and fields;
        // showCurrentLayout then makes the panel match currentTools.
        updateColorsUI()
        updateLabel()
        updateMenuUI()

        // ensure correct layout is visible
        showCurrentLayout()

        // Runs the argument-driven updates again and adds the outline values, which the steps
        // above do not set.
        updateUIFromBundle()
    }

    /**
     * Refreshes all four tools from the arguments. Callers can replace the arguments and call this
     * to point the panel at another sticker without rebuilding the view.
     */
    override fun updateUIFromBundle() {
        updateColorsUI()
        update3DEffectUI()
        updateLabel()
        updateOutlineUI()
        updateMenuUI()
    }

    override fun onDestroyView() {
        // The textures subscription is made again in onViewCreated.
        compositeDisposable.clear()
        // Clearing the disposable before super keeps a late texture emission from reaching a
        // binding whose views are being destroyed.
        super.onDestroyView()
    }

    fun setArt3DEffectListener(listener: Art3DEffectListener?): ArtEditorFragment {
        mArt3DEffectListener = listener
        return this
    }

    fun setArtColorListener(listener: ArtColorsListener): ArtEditorFragment {
        mArtColorListener = listener
        return this
    }

    /**
     * Returns early when isViewCreated() is false. Otherwise it selects the solid swatch matching
     * the colour, which also deselects any gradient or texture so only one fill kind shows as
     * selected.
     */
    fun setArtColorSelected(selectedColor: Int) {
        if (!isViewCreated()) return
        solidColorAdapter?.selectColor(selectedColor)
        unselectGradientAndTextureAdapter()
    }

    fun setArtControlListener(listener: ArtControlListener): ArtEditorFragment {
        mArtControlListener = listener
        return this
    }

    fun setArtEditorListener(listener: ArtEditorListener): ArtEditorFragment {
        artEditorListener = listener
        return this
    }

    /**
     * Selects the matching outline swatch; it has no effect before the view exists.
     */
    fun setArtOutlineColorSelected(selectedColor: Int) {
        if (!isViewCreated()) return
        if (binding.layout_sticker_outline == null) return
        solidOutlineColorAdapter?.selectColor(selectedColor)
    }

    fun setArtStrokeListener(listener: ArtOutlineListener) {
        artOutlineListener = listener
    }

    /**
     * Runs on the main thread once the texture list arrives. Nothing happens when
     * artEditorListener is unset. Items are shown locked when isPremiumUser() is false.
     */
    private fun setUpTextureAdapter(backgrounds: List<Background>) {
        artEditorListener?.let {
            textureAdapter = TextureBackgroundAdapter(
                false,
                !it.isPremiumUser()
            ).also { adapter ->
                adapter.setListener(object : TextureBackgroundAdapter.TextureBackgroundListener {
                    // A texture tap clears the solid and gradient selections so only the texture
                    // appears chosen, then hands the texture to the host.
                    override fun onSelect(data: Background?) {
                        data?.let {
                            solidColorAdapter?.clearSelection()
                            gradientColorAdapter?.clearSelection()
                            mArtColorListener?.applyTexture(it)
                        }
                    }

                    // Stores the locked texture first, because onActivityResult for request 1001
                    // needs to know which texture to apply after the purchase screen closes.
                    override fun onPremiumClick(data: Background?) {
                        tmpTexture = data
                        // The result is handled in onActivityResult with request code 1001.
                        val context = requireContext()
                        val intent = Intent(context, ProPurchaseActivity::class.java)
                        startActivityForResult(intent, 1001)
                    }

                    // The texture scale seek bar, its value label and icon appear only while some
                    // texture is selected; a null selection hides all three.
                    override fun onSelectionChanged(background: Background?) {
                        binding.fragmentArtColor.seekbarTextureScale.visibility =
                            if (background != null) View.VISIBLE else View.GONE
                        binding.fragmentArtColor.tvTextureScale.visibility =
                            if (background != null) View.VISIBLE else View.GONE
                        binding.fragmentArtColor.iconTextureScale.visibility =
                            if (background != null) View.VISIBLE else View.GONE
                    }
                })
                textureAdapter = adapter
                adapter.setBackgrounds(backgrounds)
            }
            // The adapter is attached before the argument selection is applied, so selectByPath
            // can find the texture inside the list just set.
            binding.fragmentArtColor.recyclerTexture.adapter = textureAdapter
            // Textures arrive after onViewCreated, so updateColorsUI may already have run without
            // an adapter; this call applies the argument texture and scale once the list exists.
            updateUITextureColorFromBundle()
        }
    }

    /**
     * Each move arrow gets an auto-repeat touch listener that calls the matching
     * ArtControlListener method.
     */
    private fun setArtMoveControlOnLongPressListeners() {
        setArtMoveLongPressListener(binding.fragmentArtControl.imgMoveLeft) { mArtControlListener?.onMoveLeft() }
        setArtMoveLongPressListener(binding.fragmentArtControl.imgMoveUp) { mArtControlListener?.onMoveUp() }
        setArtMoveLongPressListener(binding.fragmentArtControl.imgMoveRight) { mArtControlListener?.onMoveRight() }
        setArtMoveLongPressListener(binding.fragmentArtControl.imgMoveDown) { mArtControlListener?.onMoveDown() }
    }

    /**
     * ACTION_DOWN calls onPress at once, so a short tap still moves one step. After
     * LONG_PRESS_DELAY_MS the runnable calls it every REPEAT_INTERVAL_MS until UP or CANCEL: a
     * one-second hold gives 1 + (1000 − 500) / 25 = 21 steps.
     */
    private fun setArtMoveLongPressListener(v: View, onPress: () -> Unit) {
        v.setOnTouchListener(object : View.OnTouchListener {

            // Each arrow gets its own handler, flag and runnable, so holding one arrow does not
            // stop or restart another.
            private val handler = Handler(Looper.getMainLooper())
            private var isPressed = false
            private val repeatAction = object : Runnable {
                override fun run() {
                    // The runnable re-posts itself only while the finger is down and a control
                    // listener is set; the flag is checked as well because a post may already be
                    // queued when UP arrives.
                    if (isPressed && mArtControlListener != null) {
                        onPress()
                        handler.postDelayed(this, REPEAT_INTERVAL_MS.toLong())
                    }
                }
            }

            override fun onTouch(view: View, event: MotionEvent): Boolean {
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        isPressed = true
                        onPress()
                        // The first repeat is delayed so a normal tap gives exactly one step
                        // rather than a burst.
                        handler.postDelayed(repeatAction, LONG_PRESS_DELAY_MS)
                    }

                    MotionEvent.ACTION_UP,
                    MotionEvent.ACTION_CANCEL -> {
                        // Clearing the flag and removing the posted runnable together ends the
                        // repeat even if a run is already due.
                        isPressed = false
                        handler.removeCallbacks(repeatAction)
                    }

                    else -> return false
                }
                // DOWN, UP and CANCEL are consumed so this listener receives the whole gesture;
                // other actions go to the view's default handling.
                return true
            }
        })
    }

    /**
     * Sets up the solid and gradient color adapters and loads the textures.
     */
    private fun setUpColorAdapters() {
        // A null selection means the user picked the no-colour item. The host's colour is then
        // reset, and the gradient and texture selections are cleared in both cases.
        solidColorAdapter = SolidColorAdapter(ColorItem.SolidColor.createPresets()) { selectedColor ->
            if (selectedColor != null) {
                mArtColorListener?.applyColor(selectedColor.color)
                unselectGradientAndTextureAdapter()
            } else {
                unselectGradientAndTextureAdapter()
                mArtColorListener?.resetColor()
            }
        }

        // Picking a gradient preset clears the solid and texture selections, then sends all five
        // gradient parameters from the preset to the host.
        gradientColorAdapter =
            GradientColorAdapter(ColorItem.GradientColor.createPresets()) { selectedGradient ->
                unselectSolidAndTextureAdapter()
                mArtColorListener?.applyGradient(
                    selectedGradient.startColor,
                    selectedGradient.endColor,
                    selectedGradient.gradientDirection,
                    selectedGradient.gradientStyle,
                    selectedGradient.radiusPercent
                )
            }

        binding.fragmentArtColor.rvSolidColorPicker.adapter = solidColorAdapter
        binding.fragmentArtColor.rvGradientColorPicker.adapter = gradientColorAdapter

        // The texture list is fetched on the io scheduler and delivered on the main thread, where
        // setUpTextureAdapter may touch views. The disposable is kept so onDestroyView can cancel
        // it.
        compositeDisposable.add(
            AssetFirebase.getInstance(requireContext()).getTextures()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    object : Consumer<List<Background>> {
                        // Each emission builds a new TextureBackgroundAdapter and replaces the one
                        // on the recycler.
                        override fun accept(backgrounds: List<Background>) {
                            setUpTextureAdapter(backgrounds)
                        }
                    },
                    ErrorConsumer
                )
        )

    }

    /**
     * The label follows every progress change. Code-set progress (fromUser false) only updates the
     * text, and only user drags call the host. Values are converted through NumberHelper before
     * they are sent.
     */
    private fun setColorsSeekbarListener() {
        binding.fragmentArtColor.seekbarTextureScale.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                binding.fragmentArtColor.tvTextureScale.text = "$progress"
                if (fromUser) {
                    // The seek bar's percent is turned into a scale float for the host;
                    // updateUITextureColorFromBundle uses NumberHelper.floatToPercentOffset for
                    // the reverse direction.
                    mArtColorListener?.applyTextureScale(NumberHelper.percentToFloatOffset(progress))
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                // No-op
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // No-op
            }
        })
        binding.fragmentArtColor.seekbarTransparent.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                binding.fragmentArtColor.tvTransparent.text = "$progress"
                // The 0–100 transparency percent is converted to the alpha value the host expects;
                // updateColorsUI uses byteToPercent to go back.
                if (fromUser) {
                    mArtColorListener?.applyAlpha(NumberHelper.percentToByte(progress))
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                // No-op
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // No-op
            }
        })
    }

    /**
     * Argument values are applied in order. Each later step can clear what an earlier one
     * selected, so texture beats gradient, and gradient beats solid colour. With no arguments at
     * all, nothing here runs.
     */
    private fun updateColorsUI() {
        arguments?.also { args ->
            if (args.containsKey(KEY_ALPHA)) {
                // Without an alpha argument the transparency seek bar shows 100, the same value
                // onImgColorResetClick uses.
                binding.fragmentArtColor.seekbarTransparent.progress =
                    NumberHelper.byteToPercent(args.getInt(KEY_ALPHA))
            } else {
                binding.fragmentArtColor.seekbarTransparent.progress = 100
            }

            if (args.containsKey(KEY_COLOR)) {
                val selectedColor = args.getInt(KEY_COLOR)
                solidColorAdapter?.selectColor(selectedColor)
            } else {
                // Without a colour argument the first preset item is selected.
                solidColorAdapter?.setSelectedPosition(0)
            }

            // The mere presence of is_gradient clears the solid selection, whether the flag is
            // true or false; only true selects a gradient.
            if (args.containsKey("is_gradient")) {
                if (args.getBoolean("is_gradient", false)) {
                    val gradientStartColor = args.getInt("gradient_start_color", Color.WHITE)
                    val gradientEndColor = args.getInt("gradient_end_color", Color.BLACK)
                    // The direction is stored as a string and turned back with valueOf, which
                    // throws IllegalArgumentException for a string that is not an enum constant
                    // name.
                    val gradientDirection = args.getString(
                        "gradient_direction",
                        com.xiaopo.flying.sticker.StyleOptions.GradientDirection.RIGHT.getValue()
                    )
                    val gradientStyle = args.getInt("gradient_style", 0)
                    // The defaults here (white to black, style 0, radius 0.8) match those that
                    // applyGradientFromResult uses for missing extras, apart from the colours.
                    val gradientRadiusPercent = args.getFloat("gradient_radius_percent", 0.8f)
                    gradientColorAdapter?.selectGradient(
                        gradientStartColor,
                        gradientEndColor,
                        com.xiaopo.flying.sticker.StyleOptions.GradientDirection.valueOf(gradientDirection),
                        gradientStyle,
                        gradientRadiusPercent
                    )
                } else {
                    gradientColorAdapter?.clearSelection()
                }
                solidColorAdapter?.clearSelection()
            } else {
                gradientColorAdapter?.clearSelection()
            }

            // When the textures have not loaded yet, setUpTextureAdapter applies the texture part
            // later instead.
            if (textureAdapter != null) {
                updateUITextureColorFromBundle()
            }
        }
    }

    private fun setColorListeners() {
        binding.fragmentArtColor.imgPalette.setOnClickListener { onImgPaletteClick() }
        binding.fragmentArtColor.imgColorPicker.setOnClickListener { onImgColorPickerClick() }
        binding.fragmentArtColor.btnCustomGradient.setOnClickListener { onBtnGradientClick() }
    }

    /**
     * One tab is added per ToolType in declaration order. As a result, tab position equals enum
     * ordinal, which setTabSelectedListener and updateMenuUI rely on. Reordering the enum reorders
     * the tabs.
     */
    private fun initTabLayout() {
        for (toolType in ToolType.entries) {
            binding.layout_art_editor_menu.addTab(
                binding.layout_art_editor_menu.newTab().setText(toolType.titleResId)
            )
        }

        // Tabs 0 to 3 match the ToolType order CONTROLS, COLOR, OUTLINE, D3D. A currentLayoutID
        // that matches none of these ids selects nothing here.
        when (currentLayoutID) {
            R.id.layout_art_3d -> {
                binding.layout_art_editor_menu.getTabAt(3)?.select()
            }

            R.id.layout_art_control -> {
                binding.layout_art_editor_menu.getTabAt(0)?.select()
            }

            R.id.layout_art_color -> {
                binding.layout_art_editor_menu.getTabAt(1)?.select()
            }

            R.id.layout_sticker_outline -> {
                binding.layout_art_editor_menu.getTabAt(2)?.select()
            }
        }
    }

    /**
     * Maps stored angles onto 0–100 seek bar progress. X and Y use POSITION_RANGE, 60, so x = 15
     * gives (15 + 30) × 100 / 60 = 75. Z uses ROTATION_RANGE, 360, so z = −90 gives (−90 + 180) ×
     * 100 / 360 = 25. A missing key leaves both the field and the seek bar unchanged.
     */
    private fun update3DEffectUI() {
        arguments?.also { args ->
            if (args.containsKey(KEY_X)) {
                val x = args.getFloat(KEY_X)
                currentXRotation = x
                // POSITION_RANGE / 2 is integer division, 30, before the float multiply; toInt
                // truncates, so 10.3° gives 67.
                binding.fragmentArt3dEffect.seekbarXRotation.progress =
                    ((x + POSITION_RANGE / 2) * 100f / POSITION_RANGE).toInt()
            }

            if (args.containsKey(KEY_Y)) {
                val y = args.getFloat(KEY_Y)
                currentYRotation = y
                binding.fragmentArt3dEffect.seekbarYRotation.progress =
                    ((y + POSITION_RANGE / 2) * 100f / POSITION_RANGE).toInt()
            }

            if (args.containsKey(KEY_Z)) {
                val z = args.getFloat(KEY_Z)
                currentZRotation = z
                // The same mapping as X and Y, but over the full 360° range centred on zero.
                binding.fragmentArt3dEffect.seekbarZRotation.progress =
                    ((z + ROTATION_RANGE / 2) * 100f / ROTATION_RANGE).toInt()
            }
        }
    }

    /**
     * Wires the outline tab: width seek bar, eye-dropper, palette dialog and the preset swatch
     * list.
     */
    private fun initStrokeView() {
        binding.layout_sticker_outline.sbOutlineWidth.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            // The label updates on every change, including code-set ones from updateOutlineUI.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                binding.layout_sticker_outline.tvOutlineWidth.text = progress.toString()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                // No-op
            }

            // The width goes to the host only when the drag ends, so a drag gives one call instead
            // of one per step.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                artOutlineListener?.applyOutlineWidth(seekBar.progress)
            }
        })
        // Captures the current sticker and a picker bitmap in the shared BitmapCache under
        // KEY_COLOR_PICKER_IMAGE before launching. The result handler then restores the sticker
        // and routes the colour to the outline, since currentTools is OUTLINE while this tab is
        // shown.
        binding.layout_sticker_outline.imgColorPicker.setOnClickListener {
            mArtColorListener?.also {
                mLastSticker = it.getCurrentSticker()
                BitmapCache.getInstance().getBitmaps()
                    .put(KEY_COLOR_PICKER_IMAGE, it.getPickerBitmap())
            }
            val intent = Intent(context, ImageColorPickerActivity::class.java)
            imgColorPickerLauncher.launch(intent)
        }

        // Dialog id 5 marks outline picks. ColorPickerDialog reports the chosen colour to the
        // hosting activity together with this id, which separates it from the fill palette's id 0.
        binding.layout_sticker_outline.imgPalette.setOnClickListener {
            val builder = ColorPickerDialog.newBuilder()
                .setAllowPresets(false)
                .setAllowCustom(true)
                .setDialogId(5)
            // The dialog opens on the current outline colour when artEditorListener is set;
            // otherwise it opens on the builder's default colour.
            artEditorListener?.also {
                builder.setColor(it.getCurrentSticker().getOutlineColor())
            }
            builder.show(activity)
        }

        setUpOutlineAdapter()
    }

    /**
     * Tapping a preset sends its colour to the outline listener. A null selection sends 0.
     */
    private fun setUpOutlineAdapter() {
        solidOutlineColorAdapter = SolidColorAdapter(ColorItem.SolidColor.createPresets()) { selectedColor ->
            artOutlineListener?.applyOutlineColor(selectedColor?.color ?: 0)
        }
        solidOutlineColorAdapter?.setShowNoSelection(false)
        binding.layout_sticker_outline.rvSolidColorPicker.adapter = solidOutlineColorAdapter
    }

    /**
     * A missing outline colour clears the outline selection. A missing width leaves the seek bar
     * and label as they were.
     */
    private fun updateOutlineUI() {
        arguments?.also { args ->
            if (args.containsKey(KEY_OUTLINE_COLOR)) {
                solidOutlineColorAdapter?.selectColor(args.getInt(KEY_OUTLINE_COLOR))
            } else {
                solidOutlineColorAdapter?.clearSelection()
            }

            if (args.containsKey(KEY_OUTLINE_WIDTH)) {
                binding.layout_sticker_outline.sbOutlineWidth.progress = args.getInt(KEY_OUTLINE_WIDTH)
                binding.layout_sticker_outline.tvOutlineWidth.text =
                    String.format(args.getInt(KEY_OUTLINE_WIDTH).toString())
            }
        }
    }

    /**
     * Shows each angle as whole degrees; toInt truncates toward zero, so 14.9 shows "14°" and
     * −14.9 shows "−14°".
     */
    private fun updateLabel() {
        binding.fragmentArt3dEffect.tvXRotation.text = String.format(
            Locale.getDefault(), "%d°", currentXRotation.toInt()
        )
        binding.fragmentArt3dEffect.tvYRotation.text = String.format(
            Locale.getDefault(), "%d°", currentYRotation.toInt()
        )
        binding.fragmentArt3dEffect.tvZRotation.text = String.format(
            Locale.getDefault(), "%d°", currentZRotation.toInt()
        )
    }

    /**
     * Reverses update3DEffectUI: progress 75 on X gives −30 + 0.75 × 60 = 15°, and progress 25 on
     * Z gives −180 + 0.25 × 360 = −90°. Only user drags update the field, notify the 3D listener
     * and refresh the labels.
     */
    private fun setArt3DSeekBarListeners() {
        binding.fragmentArt3dEffect.seekbarXRotation.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    // progress / 100f is float division, so intermediate seek bar steps give
                    // fractional degrees rather than jumping in 30° chunks.
                    currentXRotation = (-POSITION_RANGE / 2 + progress / 100f * POSITION_RANGE)
                    mArt3DEffectListener?.onXRotationChanged(currentXRotation)
                    updateLabel()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                // No-op
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // No-op
            }
        })

        binding.fragmentArt3dEffect.seekbarYRotation.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    currentYRotation = (-POSITION_RANGE / 2 + progress / 100f * POSITION_RANGE)
                    mArt3DEffectListener?.onYRotationChanged(currentYRotation)
                    updateLabel()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                // No-op
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // No-op
            }
        })

        binding.fragmentArt3dEffect.seekbarZRotation.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    // Z uses ROTATION_RANGE, so the same 0–100 progress spans −180° to 180°.
                    currentZRotation = (-ROTATION_RANGE / 2 + progress / 100f * ROTATION_RANGE)
                    mArt3DEffectListener?.onZRotationChanged(currentZRotation)
                    updateLabel()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                // No-op
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // No-op
            }
        })
    }

    /**
     * Selecting a tab sets currentTools from the position and swaps the visible layout.
     * Reselecting the same tab changes nothing.
     */
    private fun setTabSelectedListener() {
        binding.layout_art_editor_menu.addOnTabSelectedListener(object :
            com.google.android.material.tabs.TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: com.google.android.material.tabs.TabLayout.Tab) {
                // entries[tab.position] throws if a tab is added that has no matching ToolType.
                currentTools = ToolType.entries[tab.position]
                showCurrentLayout()
            }

            override fun onTabUnselected(tab: com.google.android.material.tabs.TabLayout.Tab) {
                // No-op
            }

            override fun onTabReselected(tab: com.google.android.material.tabs.TabLayout.Tab) {
                // No-op
            }
        })
        binding.btnClosePanel.setOnClickListener {
            closeExpandToolsCallback?.closeExpandTools()
        }
    }

    /**
     * Selecting the tab for currentTools runs onTabSelected when it differs from the current tab,
     * which also shows the matching layout.
     */
    private fun updateMenuUI() {
        binding.layout_art_editor_menu.selectTab(binding.layout_art_editor_menu.getTabAt(currentTools.ordinal))
    }

    private fun showCurrentLayout() {
        showLayout(currentTools.layoutId)
    }

    /**
     * Hides the layout recorded in currentLayoutID, shows the requested one, then records it. Both
     * ids must exist under binding.root, or the !! throws. Showing the same id twice just leaves
     * it visible.
     */
    private fun showLayout(id: Int) {
        binding.root.findViewById<View>(currentLayoutID)!!.visibility = View.GONE
        binding.root.findViewById<View>(id)!!.visibility = View.VISIBLE
        currentLayoutID = id
    }

    /**
     * The suppression covers the touch listeners set on the move arrows, which do not call
     * performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initControls() {
        setArtMoveControlOnLongPressListeners()
        setControlListeners()
    }

    private fun initColorsView() {
        setUpColorAdapters()
        setColorsSeekbarListener()
        setColorListeners()
    }

    /**
     * Duplicate and layer buttons call the control listener once per click. The move arrows also
     * get the touch listeners set in setArtMoveControlOnLongPressListeners.
     */
    private fun setControlListeners() {
        binding.fragmentArtControl.imgMoveLeft.setOnClickListener { notifyMoveLeft() }
        binding.fragmentArtControl.imgMoveRight.setOnClickListener { notifyMoveRight() }
        binding.fragmentArtControl.imgMoveUp.setOnClickListener { notifyMoveUp() }
        binding.fragmentArtControl.imgMoveDown.setOnClickListener { notifyMoveDown() }
        binding.fragmentArtControl.btnDuplicate.setOnClickListener { notifyDuplicate() }
        binding.fragmentArtControl.btnLayerUp.setOnClickListener { notifyLayerUp() }
        binding.fragmentArtControl.btnLayerDown.setOnClickListener { notifyLayerDown() }
    }

    private fun notifyLayerDown() {
        mArtControlListener?.onLayerDown()
    }

    private fun notifyLayerUp() {
        mArtControlListener?.onLayerUp()
    }

    private fun notifyMoveDown() {
        mArtControlListener?.onMoveDown()
    }

    private fun notifyMoveLeft() {
        mArtControlListener?.onMoveLeft()
    }

    private fun notifyMoveRight() {
        mArtControlListener?.onMoveRight()
    }

    private fun notifyMoveUp() {
        mArtControlListener?.onMoveUp()
    }

    private fun notifyDuplicate() {
        mArtControlListener?.onDuplicate()
    }

    /**
     * Fill palette dialog with id 0. Its initial colour is the sticker's colour filter for image
     * and drawable stickers, or white when that filter is 0. Other sticker types keep the
     * builder's default.
     */
    private fun onImgPaletteClick() {
        val builder = ColorPickerDialog.newBuilder()
            .setAllowPresets(false)
            .setAllowCustom(true)
            .setDialogId(0)
        artEditorListener?.also {
            when (val sticker = it.getCurrentSticker()) {
                is com.xiaopo.flying.sticker.ImageSticker -> builder.setColor(if (sticker.getColorFilter() != 0) sticker.getColorFilter() else Color.WHITE)
                is com.xiaopo.flying.sticker.DrawableSticker -> builder.setColor(if (sticker.getColorFilter() != 0) sticker.getColorFilter() else Color.WHITE)
            }
        }
        builder.show(activity)
    }

    /**
     * Needs mArtColorListener for both the bitmap and the sticker snapshot, so nothing launches
     * when it is unset.
     */
    private fun onImgColorPickerClick() {
        mArtColorListener?.also {
            mLastSticker = it.getCurrentSticker()
            // The bitmap is shared through BitmapCache instead of the intent extras.
            BitmapCache.getInstance().getBitmaps()
                .put(KEY_COLOR_PICKER_IMAGE, it.getPickerBitmap())
            val intent = Intent(context, ImageColorPickerActivity::class.java)
            imgColorPickerLauncher.launch(intent)
        }
    }

    /**
     * Sets transparency back to 100 in the UI and asks the host to reset the colour.
     */
    private fun onImgColorResetClick() {
        mArtColorListener?.also {
            binding.fragmentArtColor.seekbarTransparent.progress = 100
            it.resetColor()
        }
    }

    /**
     * Passes the current sticker's gradient to GradientPickerActivity. The extra names match those
     * read back in applyGradientFromResult, and the direction travels as its getValue() string.
     * Nothing launches without artEditorListener.
     */
    private fun onBtnGradientClick() {
        val intent = Intent(context, GradientPickerActivity::class.java)
        artEditorListener?.also {
            val sticker = it.getCurrentSticker()
            val startColor = sticker.getStartGradientColor()
            val endColor = sticker.getEndGradientColor()
            val gradientDirection = sticker.getGradientDirection()
            val gradientStyle = sticker.getGradientStyle()
            val gradientRadiusPercent = sticker.getGradientRadiusPercent()
            intent.putExtra("key_start_color", startColor)
            intent.putExtra("key_end_color", endColor)
            intent.putExtra("key_gradient_style", gradientStyle)
            intent.putExtra("key_gradient_direction", gradientDirection.getValue())
            intent.putExtra("key_gradient_radius_percent", gradientRadiusPercent)
            gradientPickerLauncher.launch(intent)
        }
    }

    /**
     * Only RESULT_OK with data is used. A chosen custom gradient first clears the texture and
     * solid selections. It is then applied to the host and marked in the gradient adapter with the
     * same five values.
     */
    private fun applyGradientFromResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            if (data != null) {
                textureAdapter?.selectBackground(null)
                solidColorAdapter?.clearSelection()

                artEditorListener?.also {
                    val sticker = it.getCurrentSticker()
                    if (sticker != null) {
                        val gradientStyle =
                            data.getIntExtra("key_gradient_style", 0)
                        // Missing start or end colours fall back to the sticker's current ones.
                        // Style falls back to 0, radius to 0.8 and direction to RIGHT.
                        val startColor =
                            data.getIntExtra("key_start_color", sticker.getStartGradientColor())
                        val endColor =
                            data.getIntExtra("key_end_color", sticker.getEndGradientColor())
                        // A returned direction string that is not an enum constant name makes
                        // valueOf throw.
                        val gradientDirection = com.xiaopo.flying.sticker.StyleOptions.GradientDirection.valueOf(
                            data.getStringExtra("key_gradient_direction")
                                ?: com.xiaopo.flying.sticker.StyleOptions.GradientDirection.RIGHT.getValue()
                        )
                        val gradientRadiusPercent = data.getFloatExtra(
                            "key_gradient_radius_percent",
                            0.8f
                        )
                        // Style 0 uses gradientDirection and ignores the radius; any other style
                        // uses gradientRadiusPercent instead. The host applies it to the sticker.
                        mArtColorListener?.applyGradient(
                            startColor,
                            endColor,
                            gradientDirection,
                            gradientStyle,
                            gradientRadiusPercent
                        )
                        // selectGradient marks the custom values in the preset list so the adapter
                        // reflects what was applied.
                        gradientColorAdapter?.selectGradient(
                            startColor,
                            endColor,
                            gradientDirection,
                            gradientStyle,
                            gradientRadiusPercent
                        )
                    }
                }
            }

        }
    }

    /**
     * The saved sticker is restored on every result, including a cancel, before the result code is
     * checked. The picked colour defaults to black when the extra is missing, then goes to the
     * fill or the outline depending on the open tab.
     */
    private fun handleResultImgColorPickerLauncher(result: ActivityResult) {
        //restore sticker
        mArtColorListener?.restoreSticker(mLastSticker)
        if (result.resultCode == Activity.RESULT_OK) {
            val imageColorPicked =
                result.data?.getIntExtra("key_color_from_image", Color.BLACK)
                    ?: Color.BLACK
            when (currentTools) {
                // On the colour tab the colour is applied, its swatch is selected and gradient and
                // texture selections are cleared, all only when mArtColorListener is set.
                ToolType.COLOR -> {
                    mArtColorListener?.also {
                        it.applyColor(imageColorPicked)
                        solidColorAdapter?.selectColor(imageColorPicked)
                        unselectGradientAndTextureAdapter()
                    }
                }
                ToolType.OUTLINE -> {
                    artOutlineListener?.applyOutlineColor(imageColorPicked)
                    solidOutlineColorAdapter?.selectColor(imageColorPicked)
                }
                else -> {
                    // None
                }
            }
        }
    }

    /**
     * Called when a gradient is chosen, so only the gradient stays selected.
     */
    private fun unselectSolidAndTextureAdapter() {
        solidColorAdapter?.clearSelection()
        textureAdapter?.selectBackground(null)
    }

    /**
     * Called when a solid colour is chosen or reset, so only the solid stays selected.
     */
    private fun unselectGradientAndTextureAdapter() {
        gradientColorAdapter?.clearSelection()
        textureAdapter?.selectBackground(null)
    }

    /**
     * Applies the texture arguments. A texture_path key with a null value returns at once, which
     * skips the scale step as well. An empty path clears the texture. In both non-null cases solid
     * and gradient are cleared. Without the key, only the texture is cleared.
     */
    private fun updateUITextureColorFromBundle() {
        arguments?.also { args ->
            if (args.containsKey("texture_path")) {
                val texturePath = args.getString("texture_path") ?: return
                if (texturePath.isNotEmpty()) {
                    textureAdapter?.selectByPath(texturePath)
                } else {
                    textureAdapter?.selectBackground(null)
                }
                solidColorAdapter?.clearSelection()
                gradientColorAdapter?.clearSelection()
            } else {
                textureAdapter?.selectBackground(null)
            }

            if (args.containsKey("key_color_texture_scale")) {
                // The scale float is converted back into the seek bar's percent with
                // floatToPercentOffset.
                binding.fragmentArtColor.seekbarTextureScale.progress =
                    NumberHelper.floatToPercentOffset(args.getFloat("key_color_texture_scale"))
            }
        }
    }

    /**
     * Handles the result from ProPurchaseActivity.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Request code 1001 is the one used by onPremiumClick for ProPurchaseActivity. Any
            // other request code is ignored here.
            1001 -> {
                // Premium status is read again after the purchase screen closes. An unset
                // artEditorListener counts as not premium.
                val isPremium = artEditorListener?.isPremiumUser() == true
                // Apply the pending texture if the user is premium now
                if (isPremium) {
                    // Unlocks every texture in the adapter, then applies the pending one and
                    // clears the competing selections.
                    textureAdapter?.setLockEnabled(false)
                    textureAdapter?.selectBackground(tmpTexture)
                    tmpTexture?.let {
                        mArtColorListener?.applyTexture(it)
                    }

                    // ensure other selections cleared
                    solidColorAdapter?.clearSelection()
                    gradientColorAdapter?.clearSelection()

                    // clear the temporary texture
                    tmpTexture = null
                } else {
                    // not premium, offer a rewarded ad
                    AlertDialog.Builder(requireContext())
                        .setTitle(R.string.one_time_use)
                        .setMessage(R.string.use_prenium_art_by_watch_ads)
                        .setCancelable(false)
                        .setPositiveButton(R.string.watch_now) { dialog, which ->
                            (requireActivity() as BaseRewardedActivity).showRewardedAd(
                                object :
                                    BaseRewardedActivity.RewardCallback {
                                    // A completed ad applies the pending texture once and clears
                                    // tmpTexture; the adapter stays locked for later taps.
                                    override fun onRewarded() {
                                        tmpTexture?.let {
                                            mArtColorListener?.applyTexture(it)
                                        }
                                        textureAdapter?.selectBackground(tmpTexture)
                                        solidColorAdapter?.clearSelection()
                                        gradientColorAdapter?.clearSelection()
                                        tmpTexture = null
                                    }

                                    // Closing the ad without a reward changes nothing, and
                                    // tmpTexture is kept.
                                    override fun onAdClosed() {}

                                    override fun onAdFailed() {
                                        // A failed ad shows an error dialog only; the pending
                                        // texture is neither applied nor cleared.
                                        AlertDialog.Builder(requireContext())
                                            .setTitle(R.string.error)
                                            .setMessage(R.string.error_ads_message)
                                            .show()
                                    }
                                })
                        }
                        .setNegativeButton(R.string.no_thanks) { dialog, which -> }
                        .create()
                        .show()
                }
            }
        }
    }

    /**
     * Each tool pairs a layout id with a tab title. Declaration order is the tab order and the
     * value used by ToolType.entries[tab.position].
     */
    enum class ToolType(@IdRes val layoutId: Int, @StringRes val titleResId: Int) {
        CONTROLS(R.id.fragmentArtControl, R.string.controls),
        COLOR(R.id.fragmentArtColor, R.string.color),
        OUTLINE(R.id.layout_sticker_outline, R.string.outline),
        D3D(R.id.fragmentArt3dEffect, R.string.str_3d)
    }

    /**
     * Implemented by the host to apply fill changes to the current sticker and supply data for the
     * eye-dropper.
     */
    interface ArtColorsListener {
        fun applyColor(color: Int)
        fun applyAlpha(value: Int)
        /**
         * Supplies the bitmap stored in BitmapCache for the image colour picker.
         */
        fun getPickerBitmap(): Bitmap
        fun getCurrentSticker(): Sticker
        /**
         * Receives the sticker captured before the eye-dropper opened; it can be null if the
         * picker returns before any capture.
         */
        fun restoreSticker(sticker: Sticker?)
        /**
         * Style 0 uses the direction; other styles use radiusPercent, as noted in
         * applyGradientFromResult.
         */
        fun applyGradient(
            gradientStartColor: Int,
            gradientEndColor: Int,
            gradientDirection: com.xiaopo.flying.sticker.StyleOptions.GradientDirection,
            gradientStyle: Int,
            radiusPercent: Float
        )

        fun applyTexture(background: Background)
        fun applyTextureScale(scale: Float)

        fun resetColor()
    }

    /**
     * Angles in degrees, from the seek bar mapping: with progress 0–100, X and Y span −30 to 30
     * and Z spans −180 to 180.
     */
    interface Art3DEffectListener {
        fun onXRotationChanged(value: Float)
        fun onYRotationChanged(value: Float)
        fun onZRotationChanged(value: Float)
    }

    /**
     * Called once per tap for duplicate and layering. Move methods are called repeatedly while an
     * arrow is held.
     */
    interface ArtControlListener {
        fun onDuplicate()
        fun onLayerUp()
        fun onLayerDown()
        fun onMoveUp()
        fun onMoveDown()
        fun onMoveLeft()
        fun onMoveRight()
    }


    /**
     * The host supplies the sticker that the palette and gradient dialogs read, and the premium
     * flag that locks textures.
     */
    interface ArtEditorListener {
        fun getCurrentSticker(): Sticker
        fun isPremiumUser(): Boolean
    }

    /**
     * Outline colour arrives on every swatch or picker choice; width arrives only when a drag
     * ends.
     */
    interface ArtOutlineListener {
        fun applyOutlineColor(color: Int)
        fun applyOutlineWidth(width: Int)
    }

    /**
     * Error handler for the texture fetch. After an error the texture adapter is never created, so
     * the texture list stays empty.
     */
    private object ErrorConsumer : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            printError(throwable)
        }

        fun printError(throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    companion object {
        /**
         * The callback is held only in the field, not in the arguments.
         */
        fun newInstance(closeExpandToolsCallback: LogoDesignActivity.CloseExpandToolsCallback): ArtEditorFragment {
            return ArtEditorFragment().apply {
                this.closeExpandToolsCallback = closeExpandToolsCallback
            }
        }

        /**
         * Full range of the X and Y rotation, in degrees
         */
        private const val POSITION_RANGE = 60

        /**
         * Full range of the Z rotation, in degrees
         */
        private const val ROTATION_RANGE = 360

        /**
         * Argument keys read by the update*UI methods; KEY_COLOR_PICKER_IMAGE is the BitmapCache
         * key for the eye-dropper bitmap.
         */
        const val KEY_OUTLINE_WIDTH = "key_outline_width"
        const val KEY_OUTLINE_COLOR = "key_outline_color"
        const val KEY_COLOR_PICKER_IMAGE = "key_color_picker_image"
        const val KEY_COLOR = "key_color"
        const val KEY_ALPHA = "key_alpha"
        const val KEY_X = "key_x"
        const val KEY_Y = "key_y"
        const val KEY_Z = "key_z"
        const val KEY_COLOR_LEVEL = "key_color_level"

        /**
         * Hold time in ms before auto-repeat starts.
         */
        private const val LONG_PRESS_DELAY_MS = 500L
        /**
         * Repeat period in ms: 25 ms gives 40 move steps per second.
         */
        private const val REPEAT_INTERVAL_MS = 25
    }
}
