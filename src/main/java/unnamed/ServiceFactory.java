/*
 * Builds one of four service objects on demand from two held values, with kind choosing the class
 * to build and how each value is cast. create reads the values at call time, so they must already
 * be set by then. A value of the wrong type throws ClassCastException only when create runs.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import java.util.concurrent.ExecutorService;

public final class ServiceFactory implements InstanceProvider {
    public final ValueHolder first;
    public final ValueHolder second;
    public final int kind;

    public ServiceFactory(ValueHolder first, ValueHolder second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object create() {
        int kind = this.kind;
        ValueHolder second = this.second;
        ValueHolder first = this.first;
        switch (kind) {
            case 0:
                Context context = (Context) first.value;
                AppManifest manifest = (AppManifest) second.value;
                return new ManifestService(context, manifest);
            case 1:
                ExecutorService executor = (ExecutorService) first.value;
                TextHelper textHelper = (TextHelper) second.value;
                String versionRelease = Build.VERSION.RELEASE;
                String deviceModel = Build.MODEL;
                // 30 is the length of the fixed text "Mozilla/5.0 (Linux; Android " plus "; ", and
                // the +1 covers ")". For example, release "13" and model "X1" give 2+30+2=34, so
                // capacity 35 fits "Mozilla/5.0 (Linux; Android 13; X1)" exactly.
                int length = String.valueOf(versionRelease).length() + 30 + String.valueOf(deviceModel).length();
                StringBuilder sb = new StringBuilder(length + 1);
                sb.append("Mozilla/5.0 (Linux; Android ");
                sb.append(versionRelease);
                sb.append("; ");
                sb.append(deviceModel);
                sb.append(")");
                String userAgent = sb.toString();
                // The text from the TextHelper is fetched once, here, and passed to the client
                // with the built user agent.
                return new UserAgentClient(executor, userAgent, textHelper.getText());
            case 2:
                Context context2 = (Context) first.value;
                ExecutorService executor2 = (ExecutorService) second.value;
                return new ContextWorker(context2, executor2);
            default:
                // Every kind other than 0, 1 and 2 builds a ContextTaskExecutor.
                Context context3 = (Context) first.value;
                ExecutorService executor4 = (ExecutorService) second.value;
                return new ContextTaskExecutor(context3, executor4);
        }
    }
}
