/*
 * Loads an image Uri from the launching intent through the Fresco pipeline and shows it in a
 * CropImageView. When the user saves, it writes the cropped bitmap to a temp file and returns the
 * file's path as the activity result. onCreate wires the toolbar and starts loading. The decoded
 * bitmap arrives on the UI thread and is shown, and 300 ms later the crop frame shape and aspect
 * ratio are read from the intent extras. Saving shows a lazily created progress dialog and runs
 * the crop-and-write work as an Observable tied to the activity scope. It then either finishes
 * with RESULT_OK or stays open after a failure toast.
 */
package com.lanratro.android.ui.account;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.edmodo.cropper.CropImageView;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.datasource.DataSubscriber;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.lanratro.android.ui.ProgressDialogs;
import com.lanratro.android.ui.base.BaseActivity;
import com.lanratro.android.utils.BitmapUtils;
import com.lanratro.android.utils.DateUtils;
import com.lanratro.android.utils.RxExtensionsKt;
import com.lanratro.android.utils.TempFileUtils;
import com.lanratro.android.utils.ToastUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.ScopeProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableConverter;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import timber.log.Timber;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.Executor;

/**
 * 裁剪图片的Activity。要求传入image的Uri(数据类型是Parcelable)，可选传入裁剪形状和宽高比参数
 */
public final class CropImageActivity extends BaseActivity {

  /**
   * Property metadata for the lazy dialog delegate; getDialog reads entry 0 of this array.
   */
  static final KProperty[] $$delegatedProperties = {(KProperty) Reflection.property1(new PropertyReference1Impl(
      Reflection.getOrCreateKotlinClass(CropImageActivity.class), "dialog", "getDialog()Landroid/app/Dialog;"))};
  public static final Companion Companion = new Companion(null);
  /**
   * Built by DialogProvider on the first getDialog call and reused afterwards, so show and dismiss
   * always act on the same dialog instance.
   */
  private final Lazy dialogLazy$delegate = LazyKt.lazy((Function0) new DialogProvider());
  private HashMap _$_findViewCache;

  public final Dialog getDialog() {
    Lazy lazy = this.dialogLazy$delegate;
    KProperty property = $$delegatedProperties[0];
    return (Dialog) lazy.getValue();
  }

  /**
   * Reads the required "crop_args_image_uri" extra; a missing Uri throws IllegalArgumentException
   * out of onCreate instead of opening an empty cropper.
   */
  private final void loadImageFromIntent() {
    Intent intent = getIntent();
    Parcelable parcel = intent.getExtras().getParcelable("crop_args_image_uri");
    if (parcel == null) {
      throw new IllegalArgumentException("image uri is null");
    }
    loadImage((Uri) parcel);
  }

  /**
   * Asks Fresco to decode near a size-by-size square, where size is the screen width: a 1080 px
   * wide screen gives ResizeOptions(1080, 1080). The bitmap then goes to DateUtils.scaleBitmap
   * with that same width before display.
   */
  private final void loadImage(Uri imageUri) {
    Point screenSize = ToastUtils.getScreenSize(this);
    final int size = screenSize.x;
    ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(imageUri)
        .setResizeOptions(new ResizeOptions(size, size))
        .build();
    // These callbacks run on the UI thread because of the executor passed below, so displayBitmap
    // can touch views directly. A null bitmap or a null scaled result leaves the view empty
    // without finishing the activity.
    DataSubscriber dataSubscriber = (DataSubscriber) new BaseBitmapDataSubscriber() {
      @Override
      protected void onNewResultImpl(Bitmap bitmap) {
        if (bitmap != null) {
          Timber.d("**Image width:%d, height:%d", bitmap.getWidth(), bitmap.getHeight());
          Bitmap scaledBitmap = DateUtils.scaleBitmap(bitmap, size);
          if (scaledBitmap != null) {
            displayBitmap(scaledBitmap);
          }
        }
      }

      // A pipeline failure shows a toast and closes the activity without setting a result, so the
      // caller receives RESULT_CANCELED.
      @Override
      protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
        showLoadErrorAndFinish();
      }
    };
    Executor executor = UiThreadImmediateExecutorService.getInstance();
    // Passing the activity as caller context tags the request with this screen; the subscriber is
    // notified through the UI-thread executor.
    Fresco.getImagePipeline().fetchDecodedImage(imageRequest, (Object) this).subscribe(dataSubscriber, executor);
  }

  private final void showLoadErrorAndFinish() {
    Context applicationContext = getApplicationContext();
    ToastUtils.showToast(applicationContext, "图片加载失败");
    finish();
  }

  /**
   * Sets the bitmap first, then configures the frame 300 ms later through a Handler on the current
   * thread's looper. It finishes with requestLayout and invalidate so the frame is redrawn over
   * the image already placed.
   */
  private final void displayBitmap(final Bitmap b) {
    ((CropImageView)this._$_findCachedViewById(com.lanratro.android.R.id.cropImageView))
        .setImageBitmap(b);
    new Handler().postDelayed((Runnable)(new Runnable() {
      @Override
      public final void run() {
        // 在timeout里获取bundle, 配置crop图片界面
        Intent intent = CropImageActivity.this.getIntent();
        Bundle bundle;
        // Missing extras fall back to an empty Bundle, so every option below takes its default.
        if ((bundle = intent.getExtras()) == null) {
          bundle = new Bundle();
        }

        // With defaults this is a rectangular frame with a fixed 10:10 ratio, that is a square
        // crop, unless the caller passes other values.
        boolean cropCircle = bundle.getBoolean("crop_args_crop_circle", false);
        boolean fixAspectRatio = bundle.getBoolean("crop_args_fix_aspectratio", true);
        int aspectRatioX = bundle.getInt("crop_args_aspectratio_x", 10);
        int aspectRatioY = bundle.getInt("crop_args_aspectratio_y", 10);
        CropImageView cropImageView = (CropImageView)CropImageActivity.this._$_findCachedViewById(
            com.lanratro.android.R.id.cropImageView);
        cropImageView.setNeedCircleFrame(cropCircle);
        cropImageView = (CropImageView)CropImageActivity.this._$_findCachedViewById(
            com.lanratro.android.R.id.cropImageView);
        cropImageView.setFixedAspectRatio(fixAspectRatio);
        ((CropImageView)CropImageActivity.this._$_findCachedViewById(
            com.lanratro.android.R.id.cropImageView)).setAspectRatio(aspectRatioX, aspectRatioY);
        ((CropImageView)CropImageActivity.this._$_findCachedViewById(
            com.lanratro.android.R.id.cropImageView)).requestLayout();
        ((CropImageView)CropImageActivity.this._$_findCachedViewById(
            com.lanratro.android.R.id.cropImageView)).invalidate();
      }
    }), 300L);
  }

  /**
   * Cold Observable: nothing runs until subscription. It then creates a temp file, takes the
   * current crop from the view, writes it, emits the absolute path once and completes. An
   * IOException or other exception thrown inside subscribe reaches the subscriber's error callback
   * through Observable.create.
   */
  private final Observable<String> createSaveObservable() {
    Observable observable = Observable.create((ObservableOnSubscribe)(new ObservableOnSubscribe() {
      @Override
      public final void subscribe(ObservableEmitter emitter) throws IOException {
        File temp = TempFileUtils.createTempFile(CropImageActivity.this.getApplicationContext());
        CropImageView cropImageView = (CropImageView)CropImageActivity.this._$_findCachedViewById(
            com.lanratro.android.R.id.cropImageView);
        final Bitmap bitmap = cropImageView.getCroppedImage();
        BitmapUtils.saveBitmap(bitmap, temp.getAbsolutePath());
        emitter.onNext(temp.getAbsolutePath());
        emitter.onComplete();
      }
    }));
    return observable;
  }

  /**
   * The dialog shows before work starts and is dismissed when the save succeeds or fails. AutoDispose
   * disposes the subscription when the scope from getScopeProvider ends.
   */
  private final void saveImage() {
    getDialog().show();
    Object converted = RxExtensionsKt.ioToMainThread(this.createSaveObservable())
        .as((ObservableConverter) AutoDispose.autoDisposable((ScopeProvider) this.getScopeProvider()));
    ((ObservableSubscribeProxy) converted).subscribe((Consumer)(new Consumer<String>() {
      @Override
      public final void accept(String it) {
        getDialog().dismiss();
        Intent intent = new Intent();
        intent.putExtra("CROP_PATH", it);
        // The caller reads the file path from the "CROP_PATH" extra.
        CropImageActivity.this.setResult(RESULT_OK, intent);
        CropImageActivity.this.finish();
      }
    }), (Consumer)(new Consumer<Throwable>() {
      @Override
      public final void accept(Throwable throwable) {
        // On failure the activity stays open so the user can try saving again; the error is logged
        // and a toast is shown.
        getDialog().dismiss();
        Timber.e(throwable);
        ToastUtils.showToast(CropImageActivity.this.getApplicationContext(), "图片保存失败");
      }
    }));
  }

  /**
   * Caches views by id in a HashMap created on first use. A null lookup is stored but reads back
   * as null, so that id is searched again on the next call.
   */
  public View _$_findCachedViewById(int i) {
    if(this._$_findViewCache == null) {
      this._$_findViewCache = new HashMap();
    }

    View view;
    if((view = (View)this._$_findViewCache.get(Integer.valueOf(i))) == null) {
      view = this.findViewById(i);
      this._$_findViewCache.put(Integer.valueOf(i), view);
    }

    return view;
  }

  @Override
  public void onBackPressed() {
    // Back press starts a save, which finishes the activity once it succeeds; the toolbar
    // navigation click also comes here.
    saveImage();
  }

  /**
   * The layout must be set before any cached view lookup. Loading starts last so the toolbar and
   * crop view exist when the bitmap arrives.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(com.lanratro.android.R.layout.activity_crop_image);
    Toolbar toolbar = (Toolbar)this._$_findCachedViewById(com.lanratro.android.R.id.toolbar);
    toolbar.setTitle((CharSequence)"编辑图片");
    ((Toolbar)this._$_findCachedViewById(com.lanratro.android.R.id.toolbar)).inflateMenu(com.lanratro.android.R.menu.menu_save);
    ((Toolbar)this._$_findCachedViewById(com.lanratro.android.R.id.toolbar)).setNavigationOnClickListener((View.OnClickListener)(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        CropImageActivity.this.onBackPressed();
      }
    }));
    ((Toolbar)this._$_findCachedViewById(com.lanratro.android.R.id.toolbar)).setOnMenuItemClickListener((Toolbar.OnMenuItemClickListener)(new Toolbar.OnMenuItemClickListener() {
      // The save menu item and back both lead to saveImage; returning true marks the click as
      // handled.
      @Override
      public final boolean onMenuItemClick(MenuItem it) {
        CropImageActivity.this.saveImage();
        return true;
      }
    }));
    loadImageFromIntent();
  }

  /**
   * Has no members of its own; it exists only as the static Companion instance.
   */
  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }

  /**
   * Supplies the lazy dialog: invoke is what the Lazy calls on first access, and createDialog
   * builds a progress dialog bound to the activity. super(0) declares that the function takes no
   * arguments.
   */
  final class DialogProvider extends Lambda implements Function0 {
    @Override
    public Object invoke() {
      return this.createDialog();
    }

    public final Dialog createDialog() {
      return ProgressDialogs.Companion.createProgressDialog((Context) CropImageActivity.this, "正在裁剪...");
    }

    DialogProvider() {
      super(0);
    }
  }
}
