/*
 * Opens MessageActivity as a signed-in user and compares, in order, every visible text in its
 * message list with the notices the server returns. The list is read by walking each visible row
 * depth-first. The test waits for the end-of-list footer, so the full list has loaded before it is
 * compared.
 */
package com.lanratro.android.ui.specialmode.activitys;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lanratro.android.Backend;
import com.lanratro.android.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {
  @Rule public final Backend backend = new Backend();

  @Test
  public void showsItsFragmentsNotices() throws Exception {
    backend.login();
    MessageActivity activity = Robolectric.buildActivity(MessageActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class)).setup().get();
    Backend.waitFor(() -> texts(activity).contains("没有更多消息了"));

    // Each notice contributes two texts, the sender's name and then the comment line, and the
    // footer comes last.
    assertEquals(List.of(
        "面包师", "面包师 评论了 阳台种菜：想种番茄",
        "整理师", "整理师 评论了 早餐三分钟：看饿了",
        "园丁", "园丁 评论了 早餐三分钟：锅在哪买的",
        "小厨", "小厨 评论了 收纳小技巧：收纳好整齐",
        "没有更多消息了"), texts(activity));
  }

  /** The texts the fragment's list shows, top to bottom. */
  private static List<String> texts(MessageActivity activity) {
    List<String> texts = new ArrayList<>();
    EasyRecyclerView recycler = activity.findViewById(R.id.activity_message_content).findViewById(R.id.recycler);
    // Returns an empty list while the fragment's recycler is not yet in place, so the waiting
    // condition can be polled safely before then.
    if (recycler == null) return texts;
    RecyclerView list = recycler.getRecyclerView();
    // Only rows the RecyclerView has laid out are walked, in child order, which is top to bottom
    // on screen.
    for (int i = 0; i < list.getChildCount(); i++) collect(list.getChildAt(i), texts);
    return texts;
  }

  private static void collect(View view, List<String> texts) {
    // A view that is not visible is skipped together with its whole subtree.
    if (view.getVisibility() != View.VISIBLE) return;
    if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
    }
  }
}
