/*
 * Tests the notice list in MessageCenterActivity under Robolectric, with the Backend rule
 * supplying the server and the logged-in reader. Each test builds the activity and waits through
 * Backend.waitFor until the adapter has loaded the expected number of notices. It then reads what
 * the rows show through the text helpers below. The reply test switches userStore between two
 * accounts created through the same ApiService. Whichever account was set last decides whose
 * notices the next opened activity loads.
 */
package com.lanratro.android.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lanratro.android.Backend;
import com.lanratro.android.R;
import com.lanratro.android.data.api.model.account.Account;
import com.lanratro.android.data.api.services.ApiService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MessageCenterActivityTest {
  /**
   * A JUnit rule, so the backend it wraps is set up before every test in this class and torn down
   * after it.
   */
  @Rule public final Backend backend = new Backend();

  @Test
  public void listsTheNoticesPageByPageUnderTheSystemNotice() throws Exception {
    backend.login();
    MessageCenterActivity activity = open();
    NoticeAdapter adapter = adapter(activity);
    // getCount counts only the notices; the header row holding the system notice is counted
    // separately by getHeaderCount.
    Backend.waitFor(() -> adapter.getCount() == 4);

    assertEquals(1, adapter.getHeaderCount());
    // The header comes first, then each notice as its author's name followed by its text.
    // subList(0, 9) takes the header plus four two-line rows and ignores anything the footer adds.
    assertEquals(List.of(
        "接龙上线啦，接在喜欢的视频后面拍一段",
        "面包师", "面包师 评论了 阳台种菜：想种番茄",
        "整理师", "整理师 评论了 早餐三分钟：看饿了",
        "园丁", "园丁 评论了 早餐三分钟：锅在哪买的",
        "小厨", "小厨 评论了 收纳小技巧：收纳好整齐"), texts(activity).subList(0, 9));
    // the end of the list asks for the page after the fourth notice, which is empty
    list(activity).scrollToPosition(adapter.getItemCount() - 1);
    // The footer text appears once the next page comes back empty, and the count staying at four
    // shows nothing was appended.
    Backend.waitFor(() -> texts(activity).contains("没有更多消息了"));
    assertEquals(4, adapter.getCount());
  }

  @Test
  public void aReplyToANoticeIsSentAndReachesTheOneWhoWroteIt() throws Exception {
    ApiService api = Backend.app().apiService();
    Account reader = backend.login();
    // The reader comments on a feed, and that comment's id is read back as the feed's hot comment.
    // The other user's reply to it is what creates a notice for the reader.
    api.createComment("1003", "FEED", "这个角度好").blockingFirst();
    long readersComment = api.queryFeedById("1003").blockingFirst().getHotComment().getId();
    Account other = login("13900000001");
    api.createComment(String.valueOf(readersComment), "COMMENT", "谢谢喜欢").blockingFirst();
    // Back to the reader, so the activity opened next loads the reader's notices.
    Backend.app().userStore().setAccount(reader);

    MessageCenterActivity activity = open();
    RecyclerView list = list(activity);
    // The reply from the other user is now among the reader's notices.
    Backend.waitFor(() -> adapter(activity).getCount() == 5);
    // row 0 is the system notice; the newest notice is the other user's reply (once the list is laid out)
    Backend.waitFor(() -> "新用户 回复了你：谢谢喜欢".equals(noticeAt(list, 1)));
    // findViewHolderForAdapterPosition returns null until the row is laid out, which the wait
    // above ensures for position 1.
    View row = list.findViewHolderForAdapterPosition(1).itemView;
    row.performClick();
    // Drains the main looper so the popup opened by the click is showing before it is looked up.
    shadowOf(Looper.getMainLooper()).idle();

    PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    assertTrue(popup.isShowing());
    ((EditText) popup.getContentView().findViewById(R.id.comment_input)).setText("不客气");
    // Sending posts the reply as the reader; success shows as the toast and the popup closing.
    popup.getContentView().findViewById(R.id.comment_send).performClick();
    Backend.waitFor(() -> "回复成功".equals(ShadowToast.getTextOfLatestToast()));
    assertFalse(popup.isShowing());

    // Switching to the other user and opening a new activity shows the reply from the recipient's
    // side.
    Backend.app().userStore().setAccount(other);
    MessageCenterActivity othersCenter = open();
    Backend.waitFor(() -> adapter(othersCenter).getCount() == 5);
    Backend.waitFor(() -> "新用户 回复了你：不客气".equals(noticeAt(list(othersCenter), 1)));
  }

  /** The notice text of the row laid out at that adapter position, or null while there is none. */
  private static String noticeAt(RecyclerView list, int position) {
    // Returns null while the row is not laid out, so callers can poll on it inside a wait instead
    // of failing on a missing holder.
    RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
    return holder == null ? null : ((TextView) holder.itemView.findViewById(R.id.notice_content)).getText().toString();
  }

  private static MessageCenterActivity open() {
    // A new activity each call, so every open does its own first load for whichever account is
    // current.
    return Robolectric.buildActivity(MessageCenterActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), MessageCenterActivity.class)).setup().get();
  }

  /** Logs in another user, as Backend.login does for the reader. */
  private Account login(String mobile) {
    // Requests a code, reads the code the server recorded for this number, posts both as the form
    // and stores the returned account. That makes this user the current one until setAccount is
    // called again.
    ApiService api = Backend.app().apiService();
    api.sendSMSCode(mobile).blockingFirst();
    Map<String, String> form = new HashMap<>();
    form.put("mobile", mobile);
    form.put("code", backend.server().smsCode(mobile));
    Account account = api.login(form).blockingFirst();
    Backend.app().userStore().setAccount(account);
    return account;
  }

  private static RecyclerView list(MessageCenterActivity activity) {
    // EasyRecyclerView wraps the RecyclerView; adapter and layout queries need the inner one.
    return ((EasyRecyclerView) activity.findViewById(R.id.recycler)).getRecyclerView();
  }

  private static NoticeAdapter adapter(MessageCenterActivity activity) {
    return (NoticeAdapter) list(activity).getAdapter();
  }

  /** The texts the list shows, top to bottom. */
  static List<String> texts(MessageCenterActivity activity) {
    List<String> texts = new ArrayList<>();
    RecyclerView list = list(activity);
    // Only attached children are read, so rows scrolled off screen are not in the result.
    for (int i = 0; i < list.getChildCount(); i++) collect(list.getChildAt(i), texts);
    return texts;
  }

  static void collect(View view, List<String> texts) {
    // A hidden view hides its whole subtree, so the walk stops there. A view that is both a
    // TextView and a ViewGroup is read and then also descended into.
    if (view.getVisibility() != View.VISIBLE) return;
    if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
    }
  }
}
