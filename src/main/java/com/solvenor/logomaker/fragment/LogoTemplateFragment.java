/*
 * Implements one step of a stepper flow that generates logo template previews for the user to pick
 * from. Each time the step is selected, it reads the company name, slogan, industry index and font
 * category index from AppPreferences. It then builds templates on an IO thread: one per sticker of
 * that industry, each drawn into a 256×256 preview with a random layout, an optional boundary and
 * random fonts. On the main thread the templates fill a two-column grid and the loading dialog is
 * closed. Tapping a template slides an action panel up through a ConstraintSet transition.
 * Continue shows an interstitial ad and then opens LogoDesignActivity with that template, while
 * back hides the panel first.
 */
package com.solvenor.logomaker.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;
import androidx.transition.ChangeBounds;

import com.lanbenix.adsmodule.AdsManager;
import com.stepstone.stepper.Step;
import com.stepstone.stepper.VerificationError;
import com.solvenor.logomaker.adapter.TemplateAdapter;
import com.solvenor.logomaker.design.LogoDesignActivity;
import com.solvenor.logomaker.model.FontCategory;
import com.solvenor.logomaker.model.FontCategoryBO;
import com.solvenor.logomaker.model.FontInfo;
import com.solvenor.logomaker.model.FontInfoBO;
import com.solvenor.logomaker.model.IndustryBO;
import com.solvenor.logomaker.model.LogoIndustry;
import com.solvenor.logomaker.model.LogoTemplate;
import com.solvenor.logomaker.model.MainLogo;
import com.solvenor.logomaker.model.MainLogoBO;
import com.solvenor.logomaker.utils.AssetFileReader;
import com.solvenor.logomaker.utils.AssetPackHelper;
import com.solvenor.logomaker.utils.AppPreferences;
import com.solvenor.logomaker.widget.LoadingDialogBuilder;
import com.solvenor.three.logomaker.R;

import app.binding.TemplateListBinding;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class LogoTemplateFragment extends Fragment implements Step {
  /**
   * Extra key under which openDesignActivity passes the simplified selected template to
   * LogoDesignActivity.
   */
  public static final String KEY_TEMPLATE = "key_template";
  private static final String TAG = "com.solvenor.logomaker.fragment.w0";
  /**
   * Spacing in preview pixels, used between the bitmap edges, the image and the text blocks.
   */
  private static final float MARGIN = 10f;
  /**
   * Text sizes are in pixels on the 256-pixel preview canvas, not in scaled screen units.
   */
  private static final float TITLE_SIZE = 30f;
  private static final float DESCRIPTION_SIZE = 20f;
  /**
   * Preview bitmap size; text wraps to LOGO_WIDTH - 2 * MARGIN = 236 pixels.
   */
  public static final int LOGO_WIDTH = 256;
  public static final int LOGO_HEIGHT = 256;
  /**
   * buildTemplates draws nextInt(10) and adds a boundary when the value is even, so 0, 2, 4, 6 and
   * 8 give a boundary: five chances in ten.
   */
  private static final int RANDOM_MODULUS = 10;

  private TemplateListBinding binding;
  /**
   * Holds the template load; onDetach clears it so a pending result is dropped.
   */
  private CompositeDisposable disposables;
  private ConstraintSet constraintSet;

  /**
   * Both lists are filled by buildTemplates on the IO thread: stickers for the chosen industry,
   * and the boundary frames shared by all templates.
   */
  private List<MainLogo> stickers;
  private List<MainLogo> boundaryStickers;

  /**
   * Defaults that stay in use until reloadTexts replaces them with the saved company name and
   * slogan.
   */
  private String title = "3D Logo Maker";
  private String description = "Sample Description for 3D Logo Maker";
  /**
   * Whether the action panel is shown; setPanelVisible keeps it in step with the applied
   * constraints.
   */
  private boolean panelVisible = false;

  private AlertDialog loadingDialog;

  private TemplateAdapter templateAdapter;

  /**
   * Null until a grid item is tapped, and reset each time a new list arrives.
   */
  private LogoTemplate selectedTemplate;

  public LogoTemplateFragment() {
    disposables = new CompositeDisposable();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    binding = TemplateListBinding.inflate(inflater, container, false);

    return binding.getRoot();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Must run before any call to setPanelVisible, which reuses this ConstraintSet.
    initConstraintSet();
    setupRecyclerView();
    binding.editAndSaveView.setOnClickListener(this::onContinueClicked);
  }

  private void initConstraintSet() {
    constraintSet = new ConstraintSet();
  }

  /**
   * Runs through onSelected each time the step becomes current, so a name or slogan changed in an
   * earlier step appears in the new previews. The zero-based indexes are shifted by one inside
   * buildTemplates.
   */
  private void reloadTexts() {
    title = AppPreferences.getInstance(getContext()).getCompanyName();
    description = AppPreferences.getInstance(getContext()).getSlogan();
    loadTemplates(AppPreferences.getInstance(getContext()).getIndustryIndex(), AppPreferences.getInstance(getContext()).getFontCategoryIndex());
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  /**
   * The dialog is built once and reused. defer makes buildTemplates run only on subscription, so
   * the database reads and drawing happen on the IO scheduler. An error is turned into an empty
   * list, so the dialog is still dismissed and the grid is cleared.
   */
  private void loadTemplates(int industryIndex, int fontCategoryIndex) {
    if (loadingDialog == null){
      LoadingDialogBuilder builder = new LoadingDialogBuilder(getContext());
      builder.setMessage(R.string.process);
      loadingDialog = builder.create();
    }
    loadingDialog.show();
    disposables.add(Observable.defer(() -> buildTemplates(industryIndex,fontCategoryIndex))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onTemplatesLoaded, error -> onTemplatesLoaded(new ArrayList<>())));
  }

  private void setupRecyclerView() {
    templateAdapter = new TemplateAdapter();
    templateAdapter.setListener(this::selectTemplate);
    // Two columns, scrolling vertically.
    RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getContext(), 2, RecyclerView.VERTICAL, false);
    binding.recyclerView.setLayoutManager(layoutManager);
    binding.recyclerView.setAdapter(templateAdapter);
  }

  @Override
  public void onDetach() {
    super.onDetach();
    // Disposing the subscription stops onTemplatesLoaded from running, which is why the dialog is
    // closed here.
    disposables.clear();
    // the cleared load can no longer dismiss its dialog
    if (loadingDialog != null) loadingDialog.dismiss();
  }

  /**
   * For each industry sticker, picks layout 0 (image, title, description from top down) or layout
   * 1 (title, image, description). It then picks an optional random boundary, a random title font
   * from the category and a random subtitle font, and draws the preview. The matrices and fonts
   * are kept so the design screen can rebuild the layout. An IOException while loading assets
   * drops only that sticker; any other exception ends the whole load through the error path in
   * loadTemplates.
   */
  private ObservableSource<List<LogoTemplate>> buildTemplates(int industryIndex, int categoryIndex) throws Throwable {
    IndustryBO industryDB = new IndustryBO(getContext());
    LogoIndustry industry = industryDB.getIndustry(industryIndex + 1);

    FontCategoryBO categoryDB = new FontCategoryBO(getContext());
    FontCategory fontCategory = categoryDB.getCategory(categoryIndex + 1);

    MainLogoBO mainLogoBoDB = new MainLogoBO(getContext());
    stickers = mainLogoBoDB.getListStickerByIndustry(industry);
    boundaryStickers = mainLogoBoDB.getListBoudarySticker();

    FontInfoBO fontInfoBO = new FontInfoBO(getContext());
    List<FontInfo> titleFont = fontInfoBO.getTitleFont(fontCategory);
    List<FontInfo> descriptionFont = fontInfoBO.getSubTitleFont();

    Random random = new Random();
    List<LogoTemplate> logoTemplates = new ArrayList<>();
    AssetFileReader reader = AssetFileReader.getInstance(getContext());
    for (MainLogo sticker : stickers) {
      try {
        LogoTemplate logoTemplate = new LogoTemplate();

        int layoutType = random.nextInt(2);
        boolean addBoundary = random.nextInt(RANDOM_MODULUS) % 2 == 0;
        int boundaryIndex = 0;
        if (addBoundary) {
          // nextInt throws when boundaryStickers is empty, so a boundary can only be chosen when
          // at least one exists.
          boundaryIndex = random.nextInt(boundaryStickers.size());
          logoTemplate.havingBoundary = true;
        } else {
          logoTemplate.havingBoundary = false;
        }
        Drawable mainLogoDrawable = reader.loadDrawable(AssetPackHelper.getInstance(getContext()).getAssetPath(sticker.getResID()));
        // The bounds stay at intrinsic size, so the matrix applied while drawing does all the
        // scaling.
        mainLogoDrawable.setBounds(0, 0,
                mainLogoDrawable.getIntrinsicWidth(), mainLogoDrawable.getIntrinsicHeight());
        Matrix mainLogoMatrix = new Matrix();

        logoTemplate.mainLogo = sticker;
        logoTemplate.titleSize = TITLE_SIZE;
        logoTemplate.title = title;
        TextPaint titlePaint = new TextPaint();
        titlePaint.setColor(Color.parseColor(sticker.getPrimaryColor()));
        titlePaint.setTextSize(TITLE_SIZE);
        titlePaint.setAntiAlias(true);
        FontInfo titleFontInfo = titleFont.get(random.nextInt(titleFont.size()));
        titlePaint.setTypeface(reader.getTypeface(titleFontInfo.getResID()));
        // The title is wrapped to 236 pixels and centred inside that width by ALIGN_CENTER.
        StaticLayout titleLayout = new StaticLayout(title, titlePaint, (int) (LOGO_WIDTH - 2 * MARGIN), Layout.Alignment.ALIGN_CENTER, 1.0f, 1.0f, false);
        logoTemplate.titleFont = titleFontInfo;

        logoTemplate.descriptionSize = DESCRIPTION_SIZE;
        logoTemplate.description = description;
        TextPaint descriptionPaint = new TextPaint();
        descriptionPaint.setColor(Color.parseColor(sticker.getSecondaryColor()));
        descriptionPaint.setTextSize(DESCRIPTION_SIZE);
        descriptionPaint.setAntiAlias(true);
        FontInfo descriptionFontInfo = descriptionFont.get(random.nextInt(descriptionFont.size()));
        descriptionPaint.setTypeface(reader.getTypeface(descriptionFontInfo.getResID()));
        StaticLayout descriptionLayout = new StaticLayout(description, descriptionPaint, (int) (LOGO_WIDTH - 2 * MARGIN), Layout.Alignment.ALIGN_CENTER, 1.0f, 1.0f, false);
        logoTemplate.descriptionFont = descriptionFontInfo;

        float mainLogoHeight;
        float mainLogoWidth;
        float imageCenterY;
        float offsetMainLogoY;
        if (layoutType == 0) {// logo && title && description
          // Layout 0 takes 2 margins for the edges plus 3 for the gaps. With a 40 px title and a
          // 27 px description, the height is 256 - 20 - 40 - 27 - 30 = 139. A 500×400 drawable
          // then gets 139 / 400 × 500 = 173.75 px of width.
          mainLogoHeight = LOGO_HEIGHT - 2 * MARGIN - titleLayout.getHeight() - descriptionLayout.getHeight() - 3 * MARGIN;
          mainLogoWidth = mainLogoHeight / (float) mainLogoDrawable.getIntrinsicHeight() * (float) mainLogoDrawable.getIntrinsicWidth();
          // With the 139 px height, the centre lands at 69.5 + 10 = 79.5, so the image spans 10 to
          // 149. The title follows at 159 to 199 and the description at 209 to 236.
          imageCenterY = mainLogoHeight / 2f;
          offsetMainLogoY = MARGIN;
        } else {// title && logo && description
          // Layout 1 takes one more margin because the title sits above the image. With the same
          // text, the height is 129 and the centre is 64.5 + 10 + 40 + 20 = 134.5. The image then
          // spans 70 to 199, below a title at 20 to 60, with the description at 209 to 236.
          mainLogoHeight = LOGO_HEIGHT - 2 * MARGIN - titleLayout.getHeight() - descriptionLayout.getHeight() - 4 * MARGIN;
          mainLogoWidth = mainLogoHeight / (float) mainLogoDrawable.getIntrinsicHeight() * (float) mainLogoDrawable.getIntrinsicWidth();
          imageCenterY = mainLogoHeight / 2f + MARGIN + titleLayout.getHeight();
          offsetMainLogoY = MARGIN * 2;
        }
        // A logo wider than the text width is fitted into it; the CENTER fit below keeps its ratio.
        mainLogoWidth = Math.min(mainLogoWidth, LOGO_WIDTH - 2 * MARGIN);
        float logoCenterY = imageCenterY + offsetMainLogoY;
        // RGB_565 has no alpha, so the white fill below gives every preview an opaque background.
        Bitmap preview = Bitmap.createBitmap(LOGO_WIDTH, LOGO_HEIGHT, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(preview);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawPaint(paint);

        RectF logoBound = new RectF(
                (float) LOGO_WIDTH / 2f - mainLogoWidth / 2f,
                logoCenterY - mainLogoHeight / 2f,
                (float) LOGO_WIDTH / 2f + mainLogoWidth / 2f,
                logoCenterY + mainLogoHeight / 2f
        );

        // draw boundary
        if (addBoundary) {
          Drawable boundaryDrawable = reader.loadDrawable(AssetPackHelper.getInstance(getContext()).getAssetPath(boundaryStickers.get(boundaryIndex).getResID()));
          boundaryDrawable.setBounds(0, 0,
                  boundaryDrawable.getIntrinsicWidth(), boundaryDrawable.getIntrinsicHeight());
          RectF srcRect = new RectF(0f, 0f, (float) boundaryDrawable.getIntrinsicWidth(), (float) boundaryDrawable.getIntrinsicHeight());
          Matrix matrix = new Matrix();
          // The boundary is scaled to fit the whole square, keeping its ratio and centred.
          // SRC_ATOP tints only its drawn pixels with the sticker's primary colour. It is drawn
          // first, so the image and text end up on top of it.
          matrix.setRectToRect(srcRect, new RectF(0, 0, preview.getWidth(), preview.getHeight()), Matrix.ScaleToFit.CENTER);
          boundaryDrawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(sticker.getPrimaryColor()), PorterDuff.Mode.SRC_ATOP));
          canvas.save();
          canvas.concat(matrix);
          boundaryDrawable.draw(canvas);
          canvas.restore();
          logoTemplate.stickerBoundary = boundaryStickers.get(boundaryIndex);
          // Kept so the design screen can place the boundary as it appears in the preview.
          logoTemplate.boundaryMatrix = matrix;
        }
        // draw mainLogo
        mainLogoMatrix.setRectToRect(new RectF(0f, 0f,
                        (float) mainLogoDrawable.getIntrinsicWidth(),
                        (float) mainLogoDrawable.getIntrinsicHeight()),
                logoBound,
                Matrix.ScaleToFit.CENTER);
        canvas.save();
        canvas.concat(mainLogoMatrix);
        mainLogoDrawable.draw(canvas);
        canvas.restore();
        // A separate copy is stored, so the template does not share the local matrix object.
        logoTemplate.mainLogoMatrix = new Matrix(mainLogoMatrix);

        // draw title & description
        Matrix titleMatrix = new Matrix();
        Matrix descriptionMatrix = new Matrix();
        if (layoutType == 0) {// logo && title && description
          // titleLayout.getWidth() is the 236-pixel wrap width, so x = 128 - 118 = 10. Horizontal
          // centring comes from ALIGN_CENTER inside the layout; y is one margin below the image.
          titleMatrix.postTranslate((LOGO_WIDTH / 2) - titleLayout.getWidth() / 2, logoCenterY + mainLogoHeight / 2f + MARGIN);
          canvas.save();
          canvas.concat(titleMatrix);
          titleLayout.draw(canvas);
          canvas.restore();

          // The description goes one margin below the title, the title being one margin below the
          // image.
          descriptionMatrix.postTranslate((LOGO_WIDTH / 2) - descriptionLayout.getWidth() / 2, logoCenterY + mainLogoHeight / 2f + titleLayout.getHeight() + 2 * MARGIN);
          canvas.save();
          canvas.concat(descriptionMatrix);
          descriptionLayout.draw(canvas);
          canvas.restore();

        } else {// title && logo && description
          // In layout 1 the title sits 2 margins from the top, matching the 2 * MARGIN offset
          // given to the image.
          titleMatrix.postTranslate((LOGO_WIDTH / 2) - titleLayout.getWidth() / 2, 2 * MARGIN);
          canvas.save();
          canvas.concat(titleMatrix);
          titleLayout.draw(canvas);
          canvas.restore();

          // The description goes one margin below the image's bottom edge.
          descriptionMatrix.postTranslate((LOGO_WIDTH / 2) - descriptionLayout.getWidth() / 2, logoCenterY + mainLogoHeight / 2f + MARGIN);
          canvas.save();
          canvas.concat(descriptionMatrix);
          descriptionLayout.draw(canvas);
          canvas.restore();
        }
        logoTemplate.titleMatrix = titleMatrix;
        logoTemplate.descriptionMatrix = descriptionMatrix;
        logoTemplate.preview = preview;
        logoTemplates.add(logoTemplate);
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    // The whole list is emitted at once, after every sticker has been drawn.
    return Observable.just(logoTemplates);
  }

  private void onTemplatesLoaded(List<LogoTemplate> logoTemplates) throws Throwable {
    if (isDetached()){
      return;
    }
    // A new list makes the old selection meaningless, so the selection is cleared and the panel
    // hidden.
    selectedTemplate = null;
    if (panelVisible) {
      setPanelVisible(false);
    }
    templateAdapter.setTemplates(logoTemplates);
    templateAdapter.notifyDataSetChanged();
    if (loadingDialog != null && loadingDialog.isShowing()){
      loadingDialog.dismiss();
    }
  }

  private void selectTemplate(LogoTemplate logoTemplate) {
    selectedTemplate = logoTemplate;
    setPanelVisible(true);
  }

  private void openDesignActivity() {
    Intent intent = new Intent(getActivity(), LogoDesignActivity.class);
    // toSimple converts the template into the form carried in the intent extra.
    intent.putExtra(KEY_TEMPLATE, selectedTemplate.toSimple());
    startActivity(intent);
  }

  private void onContinueClicked(View view) {
    showAdThenOpenDesign();
  }

  public static LogoTemplateFragment newInstance() {
    return new LogoTemplateFragment();
  }

  @Override
  public void onError(@NonNull VerificationError error) {

  }

  @Override
  public void onSelected() {
    // Called by the stepper each time this step becomes current, so templates are regenerated on
    // every visit.
    reloadTexts();
  }

  @Nullable
  @Override
  public VerificationError verifyStep() {
    // Returning null lets the stepper move on from this step without any check.
    return null;
  }

  private void showAdThenOpenDesign() {
    // openDesignActivity is handed to showInterstitialAd as its callback instead of being called
    // here directly.
    AdsManager.getInstance().showInterstitialAd(getActivity(), this::openDesignActivity);
  }

  private static Transition createTransition() {
    Transition changeBounds = new ChangeBounds();
    // A 200 ms bounds change that eases in and out.
    changeBounds.setDuration(200);
    changeBounds.setInterpolator(new AccelerateDecelerateInterpolator());
    return changeBounds;
  }

  private void setPanelVisible(boolean visible) {
    panelVisible = visible;
    // Cloning the current layout means only actionLayout's vertical anchor changes.
    constraintSet.clone(binding.contentLayout);
    if (visible) {
      // Showing pins the panel's bottom to the parent's bottom; the top anchor is cleared, so the
      // panel rests on the bottom edge.
      constraintSet.clear(binding.actionLayout.getId(), ConstraintSet.TOP);
      constraintSet.connect(binding.actionLayout.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
    } else {
      // move the panel below the bottom edge of the parent
      constraintSet.clear(binding.actionLayout.getId(), ConstraintSet.BOTTOM);
      constraintSet.connect(binding.actionLayout.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
    }
    Transition transition = createTransition();
    // beginDelayedTransition must come before applyTo, so the constraint change animates instead
    // of jumping.
    TransitionManager.beginDelayedTransition(binding.contentLayout, transition);
    constraintSet.applyTo(binding.contentLayout);
  }

  /**
   * Returns true when the back press was used up by hiding the panel; false leaves it for the host
   * to handle.
   */
  public boolean handleBackPress() {
    if (panelVisible) {
      setPanelVisible(false);
      return true;
    }
    return false;
  }
}
