/*
 * Shows a treasure-chest screen: it lists the prizes a locked chest can hold, animates the chest
 * opening, reveals three won gifts and lets the user claim them. Two chest objects arrive as
 * intent extras: chestInfo fills the six-slot preview and openChestInfo fills the three reveal
 * slots and the hint texts. On a first entry, playEntryAnimation runs and the open button then
 * starts playOpenTreasureAnimation; otherwise the opening plays at once. Claiming goes through
 * login first when needed, then showConversionDialogAndRequest. Both chests are mirrored into
 * SharedPrefs while a claim is pending and removed once the server settles it.
 */
package com.lanratro.android.ui.player

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.Transformation
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.ishumei.smantifraud.SmAntiFraud
import com.lanratro.android.R
import com.lanratro.android.data.account.AccountManager
import com.lanratro.android.data.api.model.ApiChest
import com.lanratro.android.data.api.services.ApiService
import com.lanratro.android.ui.DialogUtils
import com.lanratro.android.ui.account.LoginActivity
import com.lanratro.android.ui.base.FishActivity
import com.lanratro.android.ui.error.FeedError
import com.lanratro.android.utils.SharedPrefs
import com.lanratro.android.utils.applySchedulers
import com.lanratro.android.utils.bindView
import com.lanratro.android.utils.showToast
import com.lanratro.android.utils.subscribe
import java.io.Serializable
import javax.inject.Inject
import kotlin.math.PI
import kotlin.math.sin

class ShowChestActivity : FishActivity() {

    /**
     * Builds the launch intent, using the same three extra keys that onCreate reads back.
     */
    companion object {
        fun createIntent(context: Context,
            chestInfo: ApiChest,
            openChestInfo: ApiChest,
            isFristEnter: Boolean): Intent {
            // The casts to Serializable select the Serializable overload of putExtra. ApiChest
            // must therefore implement Serializable, or the cast throws before the activity
            // starts.
            return Intent(context, ShowChestActivity::class.java).putExtra("extra_chest_info", chestInfo as Serializable)
                .putExtra("extra_open_chest_info", openChestInfo as Serializable)
                .putExtra("EXTRA_IS_FRIST_ENTER", isFristEnter)
        }
    }

    /**
     * Each view below is bound by id through bindView against activity_show_chest, so none can be
     * read before setContentView in onCreate.
     */
    private val giftBoxCloseLayout by bindView<ConstraintLayout>(R.id.gift_box_close_layout)
    private val openBoxBottomLayout by bindView<LinearLayout>(R.id.open_box_bottom_layout)
    private val closeBtn by bindView<ImageView>(R.id.close_btn)

    private val boxTreasure by bindView<ImageView>(R.id.box_treasure)
    private val giftTitle by bindView<ImageView>(R.id.gift_title)
    private val giftBoxEffects by bindView<ImageView>(R.id.gift_box_effects)
    private val giftBox by bindView<ImageView>(R.id.gift_box)
    private val giftBoxHasBabyLayout by bindView<LinearLayout>(R.id.gift_box_has_baby_layout)
    private val openGiftBtn by bindView<ImageView>(R.id.open_gift_btn)
    /**
     * Six image, name and description triples for the prize preview, filled from chestInfo gifts
     * at indices 0 to 5.
     */
    private val hasBabyOneImage by bindView<SimpleDraweeView>(R.id.has_baby_one_image)
    private val hasBabyOneText by bindView<TextView>(R.id.has_baby_one_text)
    private val hasBabyOneDesc by bindView<TextView>(R.id.has_baby_one_desc)
    private val hasBabyTwoImage by bindView<SimpleDraweeView>(R.id.has_baby_two_image)
    private val hasBabyTwoText by bindView<TextView>(R.id.has_baby_two_text)
    private val hasBabyTwoDesc by bindView<TextView>(R.id.has_baby_two_desc)
    private val hasBabyThreeImage by bindView<SimpleDraweeView>(R.id.has_baby_three_image)
    private val hasBabyThreeText by bindView<TextView>(R.id.has_baby_three_text)
    private val hasBabyThreeDesc by bindView<TextView>(R.id.has_baby_three_desc)
    private val hasBabyFourImage by bindView<SimpleDraweeView>(R.id.has_baby_four_image)
    private val hasBabyFourText by bindView<TextView>(R.id.has_baby_four_text)
    private val hasBabyFourDesc by bindView<TextView>(R.id.has_baby_four_desc)
    private val hasBabyFiveImage by bindView<SimpleDraweeView>(R.id.has_baby_five_image)
    private val hasBabyFiveText by bindView<TextView>(R.id.has_baby_five_text)
    private val hasBabyFiveDesc by bindView<TextView>(R.id.has_baby_five_desc)
    private val hasBabySixImage by bindView<SimpleDraweeView>(R.id.has_baby_six_image)
    private val hasBabySixText by bindView<TextView>(R.id.has_baby_six_text)
    private val hasBabySixDesc by bindView<TextView>(R.id.has_baby_six_desc)

    private val giftHint by bindView<TextView>(R.id.gift_hint)
    private val hintLoginTv by bindView<TextView>(R.id.hint_login_tv)
    private val loginBtn by bindView<Button>(R.id.login_btn)
    /**
     * Three reveal slots, each with a light image rotated behind it, filled from openChestInfo
     * gifts at indices 0 to 2.
     */
    private val giftOneLayout by bindView<ConstraintLayout>(R.id.gift_one_layout)
    private val giftTwoLayout by bindView<ConstraintLayout>(R.id.gift_two_layout)
    private val giftThreeLayout by bindView<ConstraintLayout>(R.id.gift_three_layout)
    private val giftOneImageLight by bindView<ImageView>(R.id.gift_one_image_light)
    private val giftOneImage by bindView<SimpleDraweeView>(R.id.gift_one_image)
    private val giftOneText by bindView<TextView>(R.id.gift_one_text)
    private val giftTwoImageLight by bindView<ImageView>(R.id.gift_two_image_light)
    private val giftTwoImage by bindView<SimpleDraweeView>(R.id.gift_two_image)
    private val giftTwoText by bindView<TextView>(R.id.gift_two_text)
    private val giftThreeImageLight by bindView<ImageView>(R.id.gift_three_image_light)
    private val giftThreeImage by bindView<SimpleDraweeView>(R.id.gift_three_image)
    private val giftThreeText by bindView<TextView>(R.id.gift_three_text)

    /**
     * Set in onCreate from the intent. The lateinit properties are read by saveChestExtras, so
     * that must not run before onCreate assigns them.
     */
    private lateinit var chestInfo: ApiChest
    private lateinit var openChestInfo: ApiChest
    private var isFristEnter = false

    @Inject lateinit var apiService: ApiService
    @Inject lateinit var accountManager: AccountManager

    /**
     * Created on the first claim attempt only; the same dialog is reused and is dismissed when the
     * request terminates.
     */
    private val conversionChestDialog: Dialog by lazy {
        DialogUtils.createLoadingDialog(this, "正在绑定微信...")
    }

    /**
     * A custom horizontal shake. The offset is shakeDistance times sin(PI times progress times
     * shakeCount), so three half-waves with peaks of 50 px. For example, progress 1/6 gives +50,
     * progress 0.5 gives -50 and progress 1 gives sin(3 PI), which is 0, so the view ends where it
     * started.
     */
    inner class ShakeAnimation : Animation() {
        private var shakeCount = 3
        private var shakeDistance = 50

        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            val translateX = shakeDistance * sin(PI * interpolatedTime * shakeCount)
            // The offset is truncated to whole pixels before it is applied; only x moves.
            t.matrix.setTranslate(translateX.toInt().toFloat(), 0f)
        }
    }

    //播放开宝箱
    private fun playOpenTreasureAnimation() {
        // Swaps the closed chest image for the opening one before the shake begins.
        giftBox.setImageResource(R.drawable.ic_box_open_treasure) // 开宝箱

        // One 900 ms shake with a decelerating interpolator, shared by the chest and its glow. Its
        // end listener chains the next stages: the opened-chest animation, then the gift reveal.
        ShakeAnimation().apply {
            interpolator = DecelerateInterpolator()
            duration = 900
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation?) {

                }

                // After the shake, the spinning light is stopped and hidden and the glow is
                // hidden, so only the chest remains for the opened animation.
                override fun onAnimationEnd(animation: Animation?) {
                    boxTreasure.clearAnimation()
                    boxTreasure.visibility = View.INVISIBLE
                    giftBoxEffects.visibility = View.INVISIBLE
                    val openedAnim = // 宝箱打开动画
                        AnimationUtils.loadAnimation(this@ShowChestActivity, R.anim.chest_box_opened_anim)
                    openedAnim.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationRepeat(animation: Animation?) {
                        }

                        // After the chest finishes opening, the three gift slots become visible
                        // and the bottom panel and hint slide in.
                        override fun onAnimationEnd(animation: Animation?) {
                            giftOneLayout.visibility = View.VISIBLE // 礼物
                            giftTwoLayout.visibility = View.VISIBLE
                            giftThreeLayout.visibility = View.VISIBLE
                            val bottomIn1 = AnimationUtils.loadAnimation(this@ShowChestActivity, R.anim.chest_bottom_in)
                            val topIn1 = AnimationUtils.loadAnimation(this@ShowChestActivity, R.anim.chest_top_in)
                            bottomIn1.setAnimationListener(object : Animation.AnimationListener {
                                override fun onAnimationRepeat(animation: Animation?) {
                                }

                                override fun onAnimationEnd(animation: Animation?) {
                                    // The bottom panel is marked visible only once its slide-in
                                    // ends.
                                    openBoxBottomLayout.visibility = View.VISIBLE
                                }

                                override fun onAnimationStart(animation: Animation?) {
                                }
                            })
                            openBoxBottomLayout.startAnimation(bottomIn1)
                            giftHint.startAnimation(topIn1)
                            val rotateAnim =
                                AnimationUtils.loadAnimation(this@ShowChestActivity, R.anim.chest_light_rotate)
                            // The same rotation instance drives all three lights, so they turn in
                            // step.
                            giftOneImageLight.startAnimation(rotateAnim)
                            giftTwoImageLight.startAnimation(rotateAnim)
                            giftThreeImageLight.startAnimation(rotateAnim)
                        }

                        override fun onAnimationStart(animation: Animation?) {
                        }
                    })
                    giftBox.startAnimation(openedAnim)
                }

                override fun onAnimationStart(animation: Animation?) {

                }
            })
            // Attaching the animation through the property and then calling start() makes both
            // views run the same instance at their next draw. This is needed instead of
            // startAnimation because one object is shared.
            giftBox.animation = this
            giftBoxEffects.animation = this // 宝箱光
            start()
        }
    }

    /**
     * The first-entry sequence. Everything except the chest is hidden, then it is revealed in
     * stages: the chest scales in, then the glow and spinning light appear, then the title and
     * prize preview slide in, then the open button scales in.
     */
    private fun playEntryAnimation() {
        giftBoxCloseLayout.visibility = View.VISIBLE
        boxTreasure.visibility = View.INVISIBLE
        giftBoxEffects.visibility = View.INVISIBLE
        openGiftBtn.visibility = View.INVISIBLE
        giftTitle.visibility = View.INVISIBLE
        giftBoxHasBabyLayout.visibility = View.INVISIBLE
        // 宝箱出现动画
        val scaleAnim = AnimationUtils.loadAnimation(this, R.anim.chest_scale_in)
        scaleAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                giftBoxEffects.visibility = View.VISIBLE
                boxTreasure.visibility = View.VISIBLE
                // 宝箱光旋转动画
                val rotateAnim = AnimationUtils.loadAnimation(this@ShowChestActivity, R.anim.chest_light_rotate)
                // A linear interpolator keeps the light spinning at a constant speed instead of
                // easing at each turn.
                rotateAnim.interpolator = LinearInterpolator()
                boxTreasure.animation = rotateAnim
                val scaleAnim1 = AnimationUtils.loadAnimation(this@ShowChestActivity, R.anim.chest_top_in)
                val bottomIn1 = AnimationUtils.loadAnimation(this@ShowChestActivity, R.anim.chest_bottom_in)
                scaleAnim1.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationRepeat(animation: Animation?) {
                    }

                    // The title and preview are made visible only after their slide-in, so they do
                    // not flash before it.
                    override fun onAnimationEnd(animation: Animation?) {
                        giftTitle.visibility = View.VISIBLE
                        giftBoxHasBabyLayout.visibility = View.VISIBLE
                        val scaleAnim2 = AnimationUtils.loadAnimation(this@ShowChestActivity, R.anim.chest_scale_in)
                        scaleAnim2.setAnimationListener(object : Animation.AnimationListener {
                            override fun onAnimationRepeat(animation: Animation?) {
                                // The open button is made visible inside onAnimationRepeat, so it
                                // appears only if the chest_scale_in resource repeats.
                                openGiftBtn.visibility = View.VISIBLE
                            }

                            override fun onAnimationEnd(animation: Animation?) {
                            }

                            override fun onAnimationStart(animation: Animation?) {
                            }
                        })
                        openGiftBtn.animation = scaleAnim2 // 开宝箱按钮 播放动画
                        scaleAnim2.start()
                    }

                    override fun onAnimationStart(animation: Animation?) {
                    }
                })
                giftTitle.animation = scaleAnim1 // 标题 播放动画
                scaleAnim1.start()
                giftBoxHasBabyLayout.animation = bottomIn1 // 宝箱内容 播放动画
                bottomIn1.start()
            }

            override fun onAnimationStart(animation: Animation) {
            }
        })
        giftBox.animation = scaleAnim // 宝箱开始
        scaleAnim.start()
    }

    /**
     * Claims the gifts. It sends the anti-fraud device id to conversionChest and closes the screen
     * on every outcome.
     */
    private fun showConversionDialogAndRequest() {
        conversionChestDialog.show()

        // 获取设备指纹类Tokenid
        val deviceId = SmAntiFraud.getDeviceId()
        // The success, error and doOnTerminate lambdas are passed to the subscribe helper. The
        // dialog is dismissed in doOnTerminate, so it closes on both success and error paths.
        subscribe(apiService.conversionChest(deviceId).applySchedulers(), { response ->
            if (response.status().isSuccess()) {
                showToast(this, "领取成功\n请到我的中奖记录查看")
                clearChestExtras()
            } else {
                showToast(this, "领取失败")
            }
            finish()
        }, {
            // An error carrying a server message counts as settled: its text is shown and the
            // saved chests are cleared. Any other error keeps them for a later attempt.
            if (it is FeedError.Message) {
                showToast(this, it.text())
                clearChestExtras()
            } else {
                showToast(this, "领取失败")
            }
            finish()
        }, doOnTerminate = {
            conversionChestDialog.dismiss()
        })
    }

    /**
     * Both chests are stored under the same keys the intent uses, overwriting any earlier pair.
     * This runs on first entry and again after the open button's title animation ends.
     */
    private fun saveChestExtras() {
        SharedPrefs.get(this).put("extra_chest_info", chestInfo)
        SharedPrefs.get(this).put("extra_open_chest_info", openChestInfo)
    }

    /**
     * Removes both stored chests after a settled claim, so the same pair is not kept for another
     * claim.
     */
    private fun clearChestExtras() {
        SharedPrefs.get(this).remove("extra_chest_info")
        SharedPrefs.get(this).remove("extra_open_chest_info")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 matches the login launch in onCreate. A cancelled login does nothing, and
        // the user can tap again.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            showConversionDialogAndRequest()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_show_chest)

        // 解锁 和 上锁宝箱数据
        chestInfo = intent.getSerializableExtra("extra_chest_info") as ApiChest
        // Both extras are cast without a null check, so starting this activity without them fails
        // here; createIntent always supplies both.
        openChestInfo = intent.getSerializableExtra("extra_open_chest_info") as ApiChest
        isFristEnter = intent.getBooleanExtra("EXTRA_IS_FRIST_ENTER", false)
        if (openChestInfo.gifts().isNotEmpty()) {
            // At least three gifts are needed to fill the reveal slots. With one or two gifts, all
            // three slots keep their layout defaults.
            if (openChestInfo.gifts().size > 2) {
                giftOneImage.setImageURI(openChestInfo.gifts()[0].imageUrl())
                giftOneText.text = openChestInfo.gifts()[0].name()
                giftTwoImage.setImageURI(openChestInfo.gifts()[1].imageUrl())
                giftTwoText.text = openChestInfo.gifts()[1].name()
                giftThreeImage.setImageURI(openChestInfo.gifts()[2].imageUrl())
                giftThreeText.text = openChestInfo.gifts()[2].name()
            }
        }
        if (chestInfo.gifts().isNotEmpty()) {
            // The preview is filled only when there are at least six gifts. With fewer, all six
            // slots stay as laid out, and gifts past index 5 are never shown.
            if (chestInfo.gifts().size > 5) {
                hasBabyOneImage.setImageURI(chestInfo.gifts()[0].imageUrl())
                hasBabyTwoImage.setImageURI(chestInfo.gifts()[1].imageUrl())
                hasBabyThreeImage.setImageURI(chestInfo.gifts()[2].imageUrl())
                hasBabyFourImage.setImageURI(chestInfo.gifts()[3].imageUrl())
                hasBabyFiveImage.setImageURI(chestInfo.gifts()[4].imageUrl())
                hasBabySixImage.setImageURI(chestInfo.gifts()[5].imageUrl())
                hasBabyOneText.text = chestInfo.gifts()[0].name()
                hasBabyTwoText.text = chestInfo.gifts()[1].name()
                hasBabyThreeText.text = chestInfo.gifts()[2].name()
                hasBabyFourText.text = chestInfo.gifts()[3].name()
                hasBabyFiveText.text = chestInfo.gifts()[4].name()
                hasBabySixText.text = chestInfo.gifts()[5].name()
                hasBabyOneDesc.text = chestInfo.gifts()[0].desc()
                hasBabyTwoDesc.text = chestInfo.gifts()[1].desc()
                hasBabyThreeDesc.text = chestInfo.gifts()[2].desc()
                hasBabyFourDesc.text = chestInfo.gifts()[3].desc()
                hasBabyFiveDesc.text = chestInfo.gifts()[4].desc()
                hasBabySixDesc.text = chestInfo.gifts()[5].desc()
            }
        }
        // The hint and login texts come from the opened chest, not the locked one.
        giftHint.text = openChestInfo.title()
        hintLoginTv.text = openChestInfo.subtitle()

        // 关闭按钮 点击事件
        closeBtn.setOnClickListener {
            finish()
        }

        // 开宝箱按钮 点击事件
        openGiftBtn.setOnClickListener {
            // Tapping open hides the preview state, swaps the button to its pressed image and runs
            // out-animations on the title, preview and button. The chest opening starts at the
            // same time.
            boxTreasure.visibility = View.INVISIBLE
            giftBoxEffects.visibility = View.INVISIBLE
            openGiftBtn.visibility = View.INVISIBLE
            giftTitle.visibility = View.INVISIBLE
            giftBoxHasBabyLayout.visibility = View.INVISIBLE
            openGiftBtn.setImageResource(R.drawable.btn_open_press_treasure)
            val topAnim = AnimationUtils.loadAnimation(this@ShowChestActivity, R.anim.chest_top_out)
            val bottomAnim = AnimationUtils.loadAnimation(this@ShowChestActivity, R.anim.chest_bottom_out)
            val alphaAnim = AnimationUtils.loadAnimation(this@ShowChestActivity, R.anim.alpha_out)
            topAnim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation?) {
                }

                // The chests are saved again when the title finishes leaving. The closed-chest
                // container and bottom panel are then forced visible, even if the reveal has not
                // finished.
                override fun onAnimationEnd(animation: Animation?) {
                    saveChestExtras()
                    giftBoxCloseLayout.visibility = View.VISIBLE
                    openBoxBottomLayout.visibility = View.VISIBLE
                }

                override fun onAnimationStart(animation: Animation?) {
                }
            })
            giftBoxHasBabyLayout.startAnimation(bottomAnim)
            giftTitle.startAnimation(topAnim)
            openGiftBtn.startAnimation(alphaAnim)
            playOpenTreasureAnimation()
        }

        // Login state is read once here. If the user logs in through the button, onActivityResult
        // calls the claim directly, so the listener does not need rebinding.
        if (accountManager.isLoggedIn()) {
            loginBtn.text = "把奖品收入囊中"
            loginBtn.setOnClickListener {
                showConversionDialogAndRequest()
            }
        } else {
            loginBtn.text = "登录把奖品收入囊中"
            loginBtn.setOnClickListener { startActivityForResult(Intent(this, LoginActivity::class.java), 1) }
        }

        // On a first entry, the entry animation waits for a tap and the chests are saved right
        // away. On any other entry, the preview state is hidden and the opening plays at once.
        if (isFristEnter) { // 显示宝箱动态
            playEntryAnimation()
            saveChestExtras()
        } else { // 播放开宝箱动态
            openGiftBtn.visibility = View.INVISIBLE
            giftTitle.visibility = View.INVISIBLE
            boxTreasure.visibility = View.INVISIBLE
            giftBoxHasBabyLayout.visibility = View.INVISIBLE
            playOpenTreasureAnimation()
        }
    }
}
