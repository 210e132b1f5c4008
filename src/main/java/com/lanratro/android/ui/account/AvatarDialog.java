/*
 * Shows an image from a URL in a dialog styled by showAvatarDialog and closes it when the image is
 * tapped. The constructor does all the work: it sets the layout, loads the URL into the drawee
 * view, then writes the display width and a height into the window's layout attributes. That
 * height is the display height below the top of the window's visible frame.
 */
package com.lanratro.android.ui.account;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanratro.android.R;

public class AvatarDialog extends Dialog {
    private Context context;
    private SimpleDraweeView avatarView;
    private String url;

    public AvatarDialog(Context context, String url) {
        super(context, R.style.showAvatarDialog);
        this.context = context;
        this.url = url;
        loadAvatar(url);
    }

    private void fitWindow() {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        DisplayMetrics display = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(display);

        Rect rect = new Rect();
        View view = getWindow().getDecorView();
//获取整个窗口的可显示图像区域
        view.getWindowVisibleDisplayFrame(rect);

        // With a display 1920 px high and a visible frame whose top is at 72 px, the height
        // written is 1848.
        layoutParams.height = display.heightPixels - rect.top;
        layoutParams.width = display.widthPixels;
    }

    private void loadAvatar(String url) {
        setContentView(R.layout.dialog_show_avatar);
        avatarView = (SimpleDraweeView) findViewById(R.id.simple_image);
        avatarView.setImageURI(Uri.parse(url));
        avatarView.setOnClickListener(v -> {
            dismiss();
        });
        fitWindow();
    }

}
