// Stand-in for the third-party sign-in services (QQ, WeChat, Weibo): no such service is reachable here, so it only shows that it was reached and signs no one in.
package thirdsignin;

import android.app.Activity;
import android.widget.Toast;

public class ThirdSignIn {

    public static void authorize(Activity activity, String platform) {
        Toast.makeText(activity, platform + "登录：此处没有第三方登录服务", Toast.LENGTH_SHORT).show();
    }
}
