/*
 * Groups InfoEyes events under a task id by appending each prefix and content to the shared text.
 * The report policy comes from the global InfoEyes config.
 */
package app.core;

import com.bilibili.lib.infoeyes.InfoEyesCore;
import com.bilibili.lib.infoeyes.InfoEyesEvent;

public class InfoEyesBatch extends BaseInfoEyesBatch {
    public InfoEyesBatch(String taskId) {
        super(taskId);
        setReportPolicy(InfoEyesCore.getInstance().getConfig().reportPolicy);
    }

    @Override
    public void addEvent(CharSequence prefix, CharSequence content, InfoEyesEvent event) {
        this.content.append(prefix).append(content);
        events.add(event);
    }

    @Override
    public boolean canAddEvent(CharSequence event, CharSequence prefix) {
        // Both arguments are ignored, and only the count decides: 29 queued allows one more, 30
        // refuses.
        return events.size() < 30;
    }
}
