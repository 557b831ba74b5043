/*
 * Builds two AlertDialogs on the given Activity. The Context is used only to store consent through
 * SharedPreferencesTools.
 */
package com.ad.adcoresdk.tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

public class PrivacyDialog {
    /** Not cancelable: 同意 stores the consent, 不同意 closes the activity. */
    public static void showPrivacyDialog(Context context, Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("隐私政策")
                .setMessage("本应用使用麦克风录制您弹奏的音乐，录音只保存在您的设备上。"
                        + "为了展示广告和统计使用情况，本应用会使用设备信息。请您阅读并同意后继续使用。")
                .setCancelable(false)
                .setPositiveButton("同意", (dialog, which) -> SharedPreferencesTools.setIsShowPrivacyDialog(context, false))
                .setNegativeButton("不同意", (dialog, which) -> activity.finish())
                .show();
    }

    public static void showContactDialog(Context context, Activity activity) {
        // Cancelable by default, and the close button passes a null listener, so it only dismisses
        // the dialog.
        new AlertDialog.Builder(activity)
                .setTitle("联系我们")
                .setMessage("如有问题或建议，欢迎通过应用商店的评论与我们联系。")
                .setPositiveButton("关闭", null)
                .show();
    }
}
