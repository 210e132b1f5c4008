/*
 * Lets the user edit the profile of the UserAccount passed in the launch intent. It shows the
 * account's values, records each edit in a nullable field, and on save sends only the fields that
 * differ from the account. Text watchers, pickers and dialogs write those fields through the
 * static accessors, and hasNoChanges compares them with the account to decide whether saving or
 * leaving needs any work. A new avatar goes through gallery or camera, then a crop screen, then an
 * upload whose returned id is kept in pendingBirthdayMillis and sent with the next save. onCreate
 * binds the account before attaching the text watchers, so bindUserAccount's setText calls do not
 * fill nickName and bio through onTextChanged.
 */
package com.lanratro.android.ui.account;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanratro.android.R;
import com.lanratro.android.data.api.model.CommonResult;
import com.lanratro.android.data.api.model.UploadResult;
import com.lanratro.android.data.api.model.account.UserAccount;
import com.lanratro.android.data.api.services.ApiService;
import com.lanratro.android.data.api.services.UploadService;
import com.lanratro.android.ui.ProgressDialogs;
import com.lanratro.android.ui.base.BaseActivity;
import com.lanratro.android.ui.mvp.ErrorState;
import com.lanratro.android.utils.RxExtensionsKt;
import com.lanratro.android.utils.ToastUtils;
import com.lanratro.android.utils.ViewFinder;
import com.uber.autodispose.AutoDispose;

import javax.inject.Inject;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public final class EditProfileActivity extends BaseActivity {

  public static final Companion Companion = new Companion(null);

  /**
   * Each view delegate comes from ViewFinder and is read through a getter that passes the matching
   * $$delegatedProperties entry.
   */
  private final ReadOnlyProperty avatarView$delegate =
      ViewFinder.find(this, R.id.avatar_view);

  private final ReadOnlyProperty birthdayContainer$delegate =
      ViewFinder.find(this, R.id.birthday_container);

  private final ReadOnlyProperty birthdayView$delegate = ViewFinder.find(this, R.id.birthday_view);

  private final ReadOnlyProperty bioView$delegate = ViewFinder.find(this, R.id.bio_view);

  /**
   * Built on the first getSaveDialog call, so the saving progress dialog exists only once a save
   * has actually started.
   */
  private final Lazy saveDialog$delegate = LazyKt.lazy(new Function0<Dialog>() {
    @Override @NotNull public final Dialog invoke() {
      return createSavingDialog();
    }

    @NotNull public final Dialog createSavingDialog() {
      return ProgressDialogs.Companion.create((Context) EditProfileActivity.this, "资料保存中...");
    }
  });

  private final ReadOnlyProperty genderContainer$delegate =
      ViewFinder.find(this, R.id.gender_container);

  private final ReadOnlyProperty genderView$delegate = ViewFinder.find(this, R.id.gender_view);

  private final ReadOnlyProperty nickNameView$delegate =
      ViewFinder.find(this, R.id.nick_name_view);

  private final ReadOnlyProperty toolbar$delegate = ViewFinder.find(this, R.id.toolbar);

  /**
   * Created on first use by uploadAvatar, and the same instance is shown and dismissed for every
   * upload.
   */
  private final Lazy uploadDialog$delegate = LazyKt.lazy(new Function0<Dialog>() {
    @Override @NotNull public final Dialog invoke() {
      return createUploadDialog();
    }

    @NotNull public final Dialog createUploadDialog() {
      return ProgressDialogs.Companion.create((Context) EditProfileActivity.this, "上传头像中...");
    }
  });
  /**
   * saveProfile reads apiService and uploadAvatar reads uploadService, so both must be filled by
   * injection before either runs.
   */
  @Inject public ApiService apiService;

  @Inject public UploadService uploadService;
  /**
   * Null until a date is picked, then year-month-day with the month counted from 1 and no zero
   * padding, e.g. 1990-3-5.
   */
  private String birthdayText;
  /**
   * Seeded from the account birthday in bindUserAccount and replaced by the date picker; it only
   * serves as the picker's starting date.
   */
  private Long birthdayMillis;
  /**
   * Holds the id returned by a successful avatar upload; while non-null, hasNoChanges always
   * reports a change, and it is sent as the last editUserInfo argument.
   */
  private Long pendingBirthdayMillis;
  /**
   * Null until the nickname text first changes, then set to the field's text on every change.
   */
  private String nickName;
  /**
   * Follows the same rule as nickName, for the bio field.
   */
  private String bio;
  /**
   * Null until a choice is made in the gender dialog; 0 stands for its first option and 1 for its
   * second.
   */
  private Integer gender;
  /**
   * Baseline set in onCreate from the intent extra; every change check compares against it, and
   * nothing here modifies it.
   */
  private UserAccount userAccount;

  // Accessors used by the listeners and callbacks below.
  public static final void openAvatarPicker(EditProfileActivity activity) {
    activity.showAvatarSourceDialog();
  }

  public static final void setGender(EditProfileActivity activity, Integer gender) {
    activity.gender = gender;
  }

  public static final void setBirthdayMillis(EditProfileActivity activity, Long birthdayMillis) {
    activity.birthdayMillis = birthdayMillis;
  }

  public static final void setBirthdayText(EditProfileActivity activity, String birthdayText) {
    activity.birthdayText = birthdayText;
  }

  public static final Long birthdayMillisOf(EditProfileActivity activity) {
    return activity.birthdayMillis;
  }

  public static final void setPendingBirthdayMillis(EditProfileActivity activity,
      Long pendingBirthdayMillis) {
    activity.pendingBirthdayMillis = pendingBirthdayMillis;
  }

  public static final void setNickName(EditProfileActivity activity, String nickName) {
    activity.nickName = nickName;
  }

  public static final String birthdayTextOf(EditProfileActivity activity) {
    return activity.birthdayText;
  }

  public static final void setBio(EditProfileActivity activity, String bio) {
    activity.bio = bio;
  }

  public static final TextView birthdayViewOf(EditProfileActivity activity) {
    return activity.getBirthdayView();
  }

  public static final TextView genderViewOf(EditProfileActivity activity) {
    return activity.getGenderView();
  }

  public static final EditText nickNameViewOf(EditProfileActivity activity) {
    return activity.getNickNameView();
  }

  public static final EditText bioViewOf(EditProfileActivity activity) {
    return activity.getBioView();
  }

  public static final File captureFileOf(EditProfileActivity activity) {
    return activity.getCaptureFile();
  }

  public static final Dialog saveDialogOf(EditProfileActivity activity) {
    return activity.getSaveDialog();
  }

  public static final void triggerSave(EditProfileActivity activity) {
    activity.saveProfile();
  }

  public static final boolean isUnchanged(EditProfileActivity activity) {
    return activity.hasNoChanges();
  }

  private final SimpleDraweeView getAvatarView() {
    // Index 1 is the avatarView entry; each getter's index must match that property's position in
    // $$delegatedProperties.
    return (SimpleDraweeView) avatarView$delegate.getValue(this, $$delegatedProperties[1]);
  }

  private final View getBirthdayContainer() {
    return (View) birthdayContainer$delegate.getValue(this, $$delegatedProperties[5]);
  }

  private final EditText getBioView() {
    return (EditText) bioView$delegate.getValue(this, $$delegatedProperties[4]);
  }

  private final TextView getBirthdayView() {
    return (TextView) birthdayView$delegate.getValue(this, $$delegatedProperties[3]);
  }

  private final View getGenderContainer() {
    return (View) genderContainer$delegate.getValue(this, $$delegatedProperties[6]);
  }

  private final TextView getGenderView() {
    return (TextView) genderView$delegate.getValue(this, $$delegatedProperties[7]);
  }

  private final EditText getNickNameView() {
    return (EditText) nickNameView$delegate.getValue(this, $$delegatedProperties[2]);
  }

  private final Toolbar getToolbar() {
    return (Toolbar) toolbar$delegate.getValue(this, $$delegatedProperties[0]);
  }

  private final File getCaptureFile() {
    // Builds a new File on each call with the same fixed name, so the camera output and the later
    // crop input point at the same path. If getPicturesDir returns null, File(null, name) gives a
    // relative path made of the name alone.
    return new File(getPicturesDir(), "fish_capture.png");
  }

  private final File getPicturesDir() {
    File result = null;
    File dir = (File) null;
    // A directory is chosen only when external storage is mounted; otherwise dir stays null and
    // null is returned.
    if (Intrinsics.areEqual((Object) "mounted", (Object) Environment.getExternalStorageState())) {
      dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
          "duck");
      // mkdirs also returns false when the directory already exists, so exists() tells that case
      // apart from a real failure.
      if (!dir.mkdirs() && !dir.exists()) {
        return result;
      }
    }

    result = dir;
    return result;
  }

  /**
   * Copies the account into the views and seeds birthdayMillis, leaving nickName, bio, gender and
   * birthdayText null so a freshly opened screen counts as unchanged.
   */
  private final void bindUserAccount() {
    try {
      getAvatarView().setImageURI(userAccount.getAvatar());
      getNickNameView().setText((CharSequence) userAccount.getNickName());
      getNickNameView().setHorizontallyScrolling(true);
      // A null or empty account birthday leaves both the birthday view and birthdayMillis
      // untouched.
      if (!TextUtils.isEmpty((CharSequence) userAccount.getBirthday())) {
        getBirthdayView().setText((CharSequence) userAccount.getBirthday());
        // Account birthdays are parsed as yyyy-MM-dd. ParseException is a checked exception, so
        // the catch below passes it on unchanged through rethrow.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = format.parse(userAccount.getBirthday());
        Intrinsics.checkExpressionValueIsNotNull(date, "SimpleDateFormat(\"yyyy-H…e((userAccount.birthday))");
        birthdayMillis = date.getTime();
      }

      if (userAccount.getGender() != null) {
        Integer accountGender = userAccount.getGender();
        // Shows the first gender label for 0 and the second for any other value, matching the
        // order of the options in the gender dialog.
        getGenderView().setText(
            (CharSequence) (accountGender == null || accountGender != 0 ? "女" : "男"));
      }

      getBioView().setText((CharSequence) userAccount.getBio());
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private final Dialog getSaveDialog() {
    Lazy lazy = saveDialog$delegate;
    return (Dialog) lazy.getValue();
  }

  /**
   * Public, unlike getSaveDialog; uploadAvatar and its callbacks show and dismiss this one lazily
   * created instance.
   */
  public final Dialog getUploadDialog() {
    Lazy lazy = uploadDialog$delegate;
    return (Dialog) lazy.getValue();
  }

  /**
   * Returns false at once when an uploaded avatar id is pending. Otherwise it compares each
   * touched (non-null) field with the account, reading nickname, birthday and bio from the current
   * view text, and returns false on the first mismatch. Untouched fields never count as changes,
   * so typing a nickname and then erasing it back to the old one still yields true.
   */
  private final boolean hasNoChanges() {
    boolean result = false;
    if (pendingBirthdayMillis == null) {
      if (nickName != null) {
        String nickNameText = getNickNameView().getText().toString();
        if (!Intrinsics.areEqual((Object) nickNameText, (Object) userAccount.getNickName())) {
          return result;
        }
      }

      // Gender is compared through the field itself, because the gender view holds a label rather
      // than the number.
      if (gender != null && !Intrinsics.areEqual((Object) gender, (Object) userAccount.getGender())) {
        return result;
      }

      if (birthdayText != null) {
        String birthdayInput = getBirthdayView().getText().toString();
        if (!Intrinsics.areEqual((Object) birthdayInput, (Object) userAccount.getBirthday())) {
          return result;
        }
      }

      if (bio != null) {
        String bioText = getBioView().getText().toString();
        if (!Intrinsics.areEqual((Object) bioText, (Object) userAccount.getBio())) {
          return result;
        }
      }

      // Reached only when every touched field matches the account.
      return true;
    }

    return result;
  }

  /**
   * With no changes it just finishes the activity. Otherwise each field equal to the account value
   * is reset to null, so only differing values reach editUserInfo; for example, picking the same
   * gender again leaves gender null in the request. The reset stays in place, so a later
   * hasNoChanges call treats those fields as untouched.
   */
  private final void saveProfile() {
    if (this.hasNoChanges()) {
      this.finish();
    } else {
      this.getSaveDialog().show();
      // Intrinsics.areEqual treats two nulls as equal, so an untouched field stays null here.
      if (Intrinsics.areEqual((Object) gender, (Object) userAccount.getGender())) {
        gender = (Integer) null;
      }

      if (Intrinsics.areEqual((Object) birthdayText, (Object) userAccount.getBirthday())) {
        birthdayText = (String) null;
      }

      if (Intrinsics.areEqual((Object) bio, (Object) userAccount.getBio())) {
        bio = (String) null;
      }

      if (Intrinsics.areEqual((Object) nickName, (Object) userAccount.getNickName())) {
        nickName = (String) null;
      }

      // pendingBirthdayMillis goes last and is not reset above, so a pending uploaded avatar id is
      // sent even when every other argument is null. The call is wrapped with ioToMainThread and
      // bound with AutoDispose to provider() before the callbacks below subscribe.
      Object saveProxy = RxExtensionsKt.ioToMainThread(this.apiService.editUserInfo(this.gender,
          this.birthdayText, this.nickName, this.bio, this.pendingBirthdayMillis))
          .as(AutoDispose.autoDisposable(this.provider()));
      Intrinsics.checkExpressionValueIsNotNull(saveProxy, "this.`as`(AutoDispose.autoDisposable(provider))");
      Function1 onSuccess = (Function1) (new Function1<CommonResult, Unit>() {
        @Override public Unit invoke(CommonResult it) {
          this.onSaveSuccess(it);
          return Unit.INSTANCE;
        }

        // Success and failure both dismiss the progress dialog and leave through onBackPressed;
        // only the toast text differs.
        public final void onSaveSuccess(CommonResult it) {
          Intrinsics.checkParameterIsNotNull(it, "it");
          ToastUtils.show(EditProfileActivity.this, "资料保存成功");
          saveDialogOf(EditProfileActivity.this).dismiss();
          EditProfileActivity.this.onBackPressed();
        }
      });
      Function1 onError = (Function1) (new Function1<ErrorState, Unit>() {
        @Override public Unit invoke(ErrorState it) {
          this.onSaveError(it);
          return Unit.INSTANCE;
        }

        public final void onSaveError(ErrorState it) {
          Intrinsics.checkParameterIsNotNull(it, "it");
          saveDialogOf(EditProfileActivity.this).dismiss();
          ToastUtils.show(EditProfileActivity.this, "资料保存失败");
          EditProfileActivity.this.onBackPressed();
        }
      });
      // The Function0 argument is null, and the mask 4 marks that third callback as left to its
      // default.
      RxExtensionsKt.subscribeAutoDisposeBy$default((com.uber.autodispose.ObservableSubscribeProxy) saveProxy,
          (Function1) onSuccess, (Function1) onError, (Function0) null, 4, null);
    }
  }

  /**
   * The save menu item always calls saveProfile and reports the click as handled. The navigation
   * button finishes directly when nothing changed and otherwise asks for confirmation first.
   */
  private final void setupToolbar() {
    getToolbar().setTitle((CharSequence) "编辑资料");
    getToolbar().inflateMenu(R.menu.menu_save);
    getToolbar().setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {

      @Override public final boolean onMenuItemClick(MenuItem it) {
        triggerSave(EditProfileActivity.this);
        return true;
      }
    });
    getToolbar().setNavigationOnClickListener(new View.OnClickListener() {

      @Override public final void onClick(View it) {
        if (isUnchanged(EditProfileActivity.this)) {
          EditProfileActivity.this.finish();
        } else {
          (new AlertDialog.Builder((Context) EditProfileActivity.this)).setMessage((CharSequence) "确定退出保存吗？")
              .setPositiveButton((CharSequence) "确定", (DialogInterface.OnClickListener) (new DialogInterface.OnClickListener() {

                // Confirming discards the edits: the activity finishes without calling
                // saveProfile.
                @Override public final void onClick(DialogInterface di, int which) {
                  di.dismiss();
                  EditProfileActivity.this.finish();
                }
              })).setNegativeButton(17039360,
              (DialogInterface.OnClickListener) EditProfileActivity$setupToolbar$2$2.INSTANCE).show();
        }
      }
    });
  }

  /**
   * Option 0 opens a chooser for any image content with request code 1; the other option starts
   * the camera with request code 2.
   */
  private final void showAvatarSourceDialog() {
    String[] options =
        new String[] { "相册", "拍照" };
    (new AlertDialog.Builder((Context) this)).setItems((CharSequence[]) options,
        (DialogInterface.OnClickListener) (new DialogInterface.OnClickListener() {

          @Override public final void onClick(DialogInterface di, int it) {
            if (it == 0) {
              EditProfileActivity.this.startActivityForResult(
                  Intent.createChooser(
                      (new Intent("android.intent.action.GET_CONTENT")).setType("image/*"),
                      (CharSequence) "Select Picture"), 1);
            } else {
              Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
              // The output extra points the camera at getCaptureFile through the FileProvider
              // authority, so onActivityResult later reads the photo from that file rather than
              // from the returned intent.
              intent.putExtra("output", (Parcelable) FileProvider.getUriForFile((Context) EditProfileActivity.this, "com.lanratro.android.provider", captureFileOf(EditProfileActivity.this)));
              EditProfileActivity.this.startActivityForResult(intent, 2);
            }
          }
        })).show();
  }

  /**
   * The avatar view shows the local file at once, before the upload ends, and onError leaves that
   * preview in place. The file is sent as multipart part pic together with a type part of 2.
   */
  private final void uploadAvatar(File file) {
    this.getUploadDialog().show();
    this.getAvatarView().setImageURI(Uri.fromFile(file));

    MediaType imageType = MediaType.parse("image/*");
    RequestBody mediaType = RequestBody.create(imageType, file);
    MultipartBody.Part imagePart = MultipartBody.Part.createFormData("pic", file.getName(), mediaType);
    MultipartBody.Part typePart = MultipartBody.Part.createFormData("type", "2");

    UploadService service = this.uploadService;
    Intrinsics.checkExpressionValueIsNotNull(imagePart, "imagePart");
    Intrinsics.checkExpressionValueIsNotNull(typePart, "typePart");
    Function1 onSuccess = (Function1) (new Function1<UploadResult, Unit>() {
      @Override public Unit invoke(UploadResult it) {
        this.onUploadSuccess(it);
        return Unit.INSTANCE;
      }

      public final void onUploadSuccess(UploadResult it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        ToastUtils.show(EditProfileActivity.this, "头像上传成功");
        // The returned id is kept in pendingBirthdayMillis, so hasNoChanges now reports a change
        // and the next saveProfile sends it.
        setPendingBirthdayMillis(EditProfileActivity.this, Long.valueOf(it.getResult().getId()));
        EditProfileActivity.this.getUploadDialog().dismiss();
      }
    });
    Function1 onError = (Function1) (new Function1<ErrorState, Unit>() {
      @Override public Unit invoke(ErrorState it) {
        this.onUploadError(it);
        return Unit.INSTANCE;
      }

      public final void onUploadError(ErrorState it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        ToastUtils.show(EditProfileActivity.this, "头像上传失败");
        EditProfileActivity.this.getUploadDialog().dismiss();
      }
    });
    // Unlike saveProfile, this subscription goes through subscribeBy with no AutoDispose binding.
    RxExtensionsKt.subscribeBy$default(
        RxExtensionsKt.ioToMainThread(service.updateProfilePic(imagePart, typePart)),
        (Function1) onSuccess, (Function1) onError, (Function0) null, 4, null);
  }

  /**
   * Chains steps by request code: camera (2) and gallery (1) results both open the crop screen
   * with code 3, and the path in the crop result's CROP_PATH extra is uploaded. Any result code
   * other than -1 (Activity.RESULT_OK) is ignored, so a cancelled crop uploads nothing.
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    Intent intent;
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == -1) {
      // The camera result needs no data check, because the photo was written to getCaptureFile.
      if (requestCode == 2) {
        Context appContext = this.getApplicationContext();
        Intrinsics.checkExpressionValueIsNotNull(appContext, "applicationContext");
        CropBuilder cropBuilder = new CropBuilder(appContext);
        cropBuilder.setCropCircle(true);
        cropBuilder.setUri(Uri.fromFile(getCaptureFile()));
        // Aspect values of 10 and 10 give a 1:1 ratio; the gallery branch below uses the same
        // settings.
        cropBuilder.setAspectX(10);
        cropBuilder.setAspectY(10);
        intent = cropBuilder.build();
        this.startActivityForResult((Intent) intent, 3);
      } else if (requestCode == 1 && data != null) {
        Context appContext = this.getApplicationContext();
        Intrinsics.checkExpressionValueIsNotNull(appContext, "applicationContext");
        CropBuilder cropBuilder = new CropBuilder(appContext);
        cropBuilder.setUri(data.getData());
        cropBuilder.setCropCircle(true);
        cropBuilder.setAspectX(10);
        cropBuilder.setAspectY(10);
        intent = cropBuilder.build();
        this.startActivityForResult((Intent) intent, 3);
      } else if (requestCode == 3 && data != null) {
        String url = data.getStringExtra("CROP_PATH");
        this.uploadAvatar(new File(url));
      }
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.activity_edit_profile);
    // The account must arrive under extra_user_info, the key createIntent uses; the not-null check
    // throws if the extra is missing.
    Parcelable userInfo = this.getIntent().getParcelableExtra("extra_user_info");
    Intrinsics.checkExpressionValueIsNotNull(userInfo, "intent.getParcelableExtra(EXTRA_USER_INFO)");
    this.userAccount = (UserAccount) userInfo;
    this.bindUserAccount();
    this.getAvatarView().setOnClickListener(new View.OnClickListener() {

      @Override public final void onClick(View it) {
        EditProfileActivity.openAvatarPicker(EditProfileActivity.this);
      }
    });
    this.getBirthdayContainer().setOnClickListener(new View.OnClickListener() {

      @Override public final void onClick(View it) {
        // The picker opens on the last known birthday, or on the current time when none is known.
        DatePickerFragment fragment = DatePickerFragment.Companion.newInstance(birthdayMillisOf(EditProfileActivity.this) != null ? birthdayMillisOf(EditProfileActivity.this) : System.currentTimeMillis());
        fragment.setOnDateSetListener((DatePickerDialog.OnDateSetListener) (new DatePickerDialog.OnDateSetListener() {

          @Override public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            Calendar calendar = Calendar.getInstance();
            // DatePicker months start at 0, so the stored text adds 1: year 1990, month 2, day 5
            // gives 1990-3-5. The calendar keeps the current time of day, which ends up in
            // birthdayMillis.
            calendar.set(year, month, dayOfMonth);
            EditProfileActivity activity = EditProfileActivity.this;
            Intrinsics.checkExpressionValueIsNotNull(calendar, "calendar");
            EditProfileActivity.setBirthdayMillis(activity, calendar.getTimeInMillis());
            EditProfileActivity.setBirthdayText(EditProfileActivity.this, year + "-" + (month + 1) + "-" + dayOfMonth);
            birthdayViewOf(EditProfileActivity.this).setText((CharSequence) birthdayTextOf(EditProfileActivity.this));
          }
        }));
        fragment.show(EditProfileActivity.this.getFragmentManager(), "dateFragment");
      }
    });
    this.getGenderContainer().setOnClickListener(new View.OnClickListener() {

      @Override public final void onClick(View it) {
        String[] options = new String[] { "男", "女" };
        (new AlertDialog.Builder((Context) EditProfileActivity.this)).setItems((CharSequence[]) options,
            (DialogInterface.OnClickListener) (new DialogInterface.OnClickListener() {

              @Override public final void onClick(DialogInterface di, int it) {
                // The label and the numeric gender are set together, so the view and hasNoChanges
                // stay in agreement.
                if (it == 0) {
                  genderViewOf(EditProfileActivity.this).setText((CharSequence) "男");
                  EditProfileActivity.setGender(EditProfileActivity.this, 0);
                } else {
                  genderViewOf(EditProfileActivity.this).setText((CharSequence) "女");
                  EditProfileActivity.setGender(EditProfileActivity.this, 1);
                }
              }
            })).show();
      }
    });
    // The watcher caps the nickname at 12 characters. When the text is over 12 characters, the
    // excess characters ending at the selection end are deleted.
    // Because setText fires the watcher again, the cursor is restored afterwards.
    this.getNickNameView().addTextChangedListener((TextWatcher) (new TextWatcher() {

      private int selectionEnd;
      private int selectionStart;
      private CharSequence previousText;

      // Throws if beforeTextChanged has not run first, because previousText is set only there.
      @Override public void afterTextChanged(@NotNull Editable s) {
        Intrinsics.checkParameterIsNotNull(s, "s");
        selectionStart = EditProfileActivity.nickNameViewOf(EditProfileActivity.this).getSelectionStart();
        selectionEnd = EditProfileActivity.nickNameViewOf(EditProfileActivity.this).getSelectionEnd();
        if (previousText == null) {
          Intrinsics.throwNpe();
        }

        int cursorStart;
        if (s.length() > 12) {
          ToastUtils.show(EditProfileActivity.this, "最多输入12个字符");
          // The deletion start is clamped at 0 when the cursor is near the beginning.
          int excess = s.length() - 12;
          cursorStart = Math.max(0, selectionEnd - excess);
          s.delete(cursorStart, cursorStart + excess);
          EditProfileActivity.nickNameViewOf(EditProfileActivity.this).setText((CharSequence) s);
          EditProfileActivity.nickNameViewOf(EditProfileActivity.this).setSelection(cursorStart);
        }
      }

      @Override public void beforeTextChanged(@NotNull CharSequence s, int start, int count, int after) {
        previousText = s;
      }

      @Override public void onTextChanged(@NotNull CharSequence s, int start, int before, int count) {
        // Runs on every change, including the one caused by the trimming setText, so nickName ends
        // up holding the trimmed text.
        EditProfileActivity.setNickName(EditProfileActivity.this, String.valueOf(s));
      }
    }));
    // Applies the same trimming as the nickname watcher, with a limit of 60 characters.
    this.getBioView().addTextChangedListener((TextWatcher) (new TextWatcher() {

      private int selectionEnd;
      private int selectionStart;
      private CharSequence previousText;

      @Override public void afterTextChanged(@NotNull Editable s) {
        Intrinsics.checkParameterIsNotNull(s, "s");
        selectionStart = EditProfileActivity.bioViewOf(EditProfileActivity.this).getSelectionStart();
        selectionEnd = EditProfileActivity.bioViewOf(EditProfileActivity.this).getSelectionEnd();
        if (previousText == null) {
          Intrinsics.throwNpe();
        }

        int cursorStart;
        if (s.length() > 60) {
          ToastUtils.show(EditProfileActivity.this, "最多输入60个字符");
          int excess = s.length() - 60;
          // With 63 characters and the cursor at the end, excess is 3, so [60, 63) is deleted and
          // the cursor moves to 60. With the cursor at 2, the start clamps to 0 and [0, 3) is
          // deleted instead.
          cursorStart = Math.max(0, selectionEnd - excess);
          s.delete(cursorStart, cursorStart + excess);
          EditProfileActivity.bioViewOf(EditProfileActivity.this).setText((CharSequence) s);
          EditProfileActivity.bioViewOf(EditProfileActivity.this).setSelection(cursorStart);
        }
      }

      @Override public void beforeTextChanged(@NotNull CharSequence s, int start, int count, int after) {
        previousText = s;
      }

      @Override public void onTextChanged(@NotNull CharSequence s, int start, int before, int count) {
        // Keeps bio equal to the field text after every change, trimmed or not.
        EditProfileActivity.setBio(EditProfileActivity.this, String.valueOf(s));
      }
    }));
    this.setupToolbar();
  }

  // Rethrows checked exceptions (such as ParseException) without declaring them.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to the type parameter is unchecked, so the original throwable is thrown as it is.
    // The RuntimeException return type only lets callers write throw rethrow(...).
    throw (T) thrown;
  }

  public static final class Companion {

    private Companion() {
    }

    public Companion(DefaultConstructorMarker $constructor_marker) {
      this();
    }

    /**
     * Packs the account under the extra_user_info key that onCreate requires.
     */
    @NotNull public final Intent createIntent(@NotNull Context context, @NotNull UserAccount userAccount) {

      Intent intent = (new Intent(context, EditProfileActivity.class)).putExtra("extra_user_info", (Parcelable) userAccount);
      Intrinsics.checkExpressionValueIsNotNull(intent, "Intent(context, EditProf\u2026A_USER_INFO, userAccount)");
      return intent;
    }
  }

  /**
   * Getters read their entries by index (0 toolbar through 7 genderView), so reordering this array
   * means updating those indices too.
   */
  static final KProperty[] $$delegatedProperties =
      new KProperty[] { (KProperty) Reflection.property1(
          new PropertyReference1Impl(
              Reflection.getOrCreateKotlinClass(EditProfileActivity.class),
              "toolbar", "getToolbar()Landroid/support/v7/widget/Toolbar;")),
          (KProperty) Reflection.property1(new PropertyReference1Impl(
              Reflection.getOrCreateKotlinClass(EditProfileActivity.class),
              "avatarView", "getAvatarView()Lcom/facebook/drawee/view/SimpleDraweeView;")),
          (KProperty) Reflection.property1(new PropertyReference1Impl(
              Reflection.getOrCreateKotlinClass(EditProfileActivity.class),
              "nickNameView", "getNickNameView()Landroid/widget/EditText;")),
          (KProperty) Reflection.property1(new PropertyReference1Impl(
              Reflection.getOrCreateKotlinClass(EditProfileActivity.class),
              "birthdayView", "getBirthdayView()Landroid/widget/TextView;")),
          (KProperty) Reflection.property1(new PropertyReference1Impl(
              Reflection.getOrCreateKotlinClass(EditProfileActivity.class),
              "bioView", "getBioView()Landroid/widget/EditText;")),
          (KProperty) Reflection.property1(new PropertyReference1Impl(
              Reflection.getOrCreateKotlinClass(EditProfileActivity.class),
              "birthdayContainer", "getBirthdayContainer()Landroid/view/View;")),
          (KProperty) Reflection.property1(new PropertyReference1Impl(
              Reflection.getOrCreateKotlinClass(EditProfileActivity.class),
              "genderContainer", "getGenderContainer()Landroid/view/View;")),
          (KProperty) Reflection.property1(new PropertyReference1Impl(
              Reflection.getOrCreateKotlinClass(EditProfileActivity.class),
              "genderView", "getGenderView()Landroid/widget/TextView;")),
          (KProperty) Reflection.property1(new PropertyReference1Impl(
              Reflection.getOrCreateKotlinClass(EditProfileActivity.class),
              "dialog", "getDialog()Landroid/app/Dialog;")),
          (KProperty) Reflection.property1(new PropertyReference1Impl(
              Reflection.getOrCreateKotlinClass(EditProfileActivity.class),
              "uploadDialog", "getUploadDialog()Landroid/app/Dialog;")) };
}
