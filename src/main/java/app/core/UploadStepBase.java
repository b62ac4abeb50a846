/*
 * Base for one step in a linked chain of upload steps. Each step knows its own number and its next
 * step, and only the step whose number equals the task's current step does any work; the others
 * forward start, pause and cancel to next. The active step pre-checks the file and network, runs
 * its HTTP call with retries in runStep, and maps the result onto status changes stored through
 * UploadTaskDao plus listener events. On success it advances the task's step counter and starts
 * the next step.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.bilibili.base.connectivity.ConnectivityMonitor;
import com.common.bili.upload.UploadTaskInfo;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;

public abstract class UploadStepBase implements UploadStep {
    protected Context  context;
    protected int step;

    /**
     * Null on the last step; forwarding of start, pause and cancel stops there.
     */
    private UploadStep next;

    protected final UploadTaskInfo taskInfo;

    protected UploadListener   listener;

    /**
     * Call that runStep is currently building or executing. abortStep cancels it from the pausing
     * or cancelling thread, which makes execute throw IOException.
     */
    private Call   call;

    /**
     * Written by pause, cancel and abortStep while runStep may be running on another thread; start
     * clears all three before each run.
     */
    private volatile boolean paused;  //暂停
    private volatile boolean canceled;  //取消
    private volatile boolean stopped;  //停止

    public UploadStepBase(Context context, int step, UploadTaskInfo taskInfo){
        this.context = context.getApplicationContext();
        this.step = step;
        this.taskInfo = taskInfo;
    }

    /**
     * Fails when the path is empty, the file is missing or zero-length, or there is no active
     * network. Every failing case except the empty path also records status 7 with an error code,
     * so an empty path returns with no status change and no event.
     */
    private boolean preCheck(){
        if(TextUtils.isEmpty(taskInfo.getFilePath())){
            Logger5.info("Upload preCheck: upload file path is null");
            return false;
        }

        File file = new File(taskInfo.getFilePath());
        if(!file.exists()){
            Logger5.info("Upload preCheck: upload file not exist: " + taskInfo.getFilePath());
            //出错：文件不存在
            setUploadStatus(7, 2);
            return false;
        }

        if(file.length() == 0){
            Logger5.info("Upload preCheck: upload file length is 0");
            setUploadStatus(7, 2);
            return false;
        }

        if(!ConnectivityMonitor.getInstance().isNetworkActive()){
            Logger5.info("Upload preCheck: no net!!!");
            //出错：没有网络
            setUploadStatus(7, 1);
            return false;
        }
        return true;
    }

    //设置upload process listener
    @Override
    public void setUploadListener(UploadListener listener){
        // Propagates down the chain as it stands right now, so the listener must be set on the
        // first step after the chain has been linked with setNext.
        this.listener = listener;
        if(getNext() != null){
            getNext().setUploadListener(listener);
        }
    }

    protected Map<String, String> getUploadHeaders(){
        Map<String, String> headers = new HashMap<String,String>();
        headers.put("X-Upos-Auth", taskInfo.getAuth());
        return headers;
    }

    /**
     * The url is null for step 1. Returning null ends runStep at once with 6, with no retry.
     */
    protected abstract @Nullable Call createCall(String url);
    protected abstract boolean parseResponse(String responseBody) throws JSONException;

    @Override
    public synchronized void cancel(){
        // A repeated cancel on the active step is ignored.
        if(step == taskInfo.getCurrentStep()){
            //当前执行步骤
            if(canceled) return;
            canceled = true;

            //状态5：取消
            setUploadStatus(5, 0);
            // Status 5 is written first. The abort then makes runStep return 1 if the network is
            // still up, and start leaves that status alone.
            abortStep();
        } else {
            if(next != null){
                next.cancel();
            }
        }
    }

    protected void abortStep(){
        // runStep checks stopped just before execute, so an abort that lands between creating and
        // executing the call still ends the step with 1.
        stopped = true;
        //重置进度
        taskInfo.initProgress();
        if(call != null){
            call.cancel();
        }
    }

    //返回值：0成功，1被停止，3没有网络，5服务器错误，6失败
    protected int runStep(){
        Logger5.debug("Do step " + step + ", " + taskInfo.getSimpleInfo());
        int fail = 0;
        int retry = 0;
        // Up to 11 attempts (retry 0 to 10), with 300 ms pauses in between. A non-2xx response on
        // the last attempt returns 5, and an exception on the last attempt leads to 6.
        while(true){
            if(retry != 0){
                Logger5.info("Retry step " + step + ", " + retry + " times, " + taskInfo.getSimpleInfo());
                notifyListener(16);
            }

            //检查网络
            if(!ConnectivityMonitor.getInstance().isNetworkActive()){
                Logger5.info("No net before step " + step);
                return 3;
            }

            //非第一步需要取上传地址
            String uploadUrl = null;
            if(step != 1){
                //取上传url
                if(taskInfo.isUploadUrlListEmpty()){
                    Logger5.info("Upload url is empty!!!");
                    return 5;
                }
                // From the third attempt on, each even retry moves to the next upload URL: retries
                // 2, 4, 6, 8 and 10 switch, while odd retries reuse the current URL.
                if(retry >= 2 && retry % 2 == 0){
                    //获取下一个上传地址
                    uploadUrl = taskInfo.nextUploadUrl();
                } else {
                    //取当前上传地址
                    uploadUrl = taskInfo.getUploadUrl();
                }
            }

            call = createCall(uploadUrl);
            if(call == null){
                //创建请求失败
                return 6;
            }

            // Checked after the call field is set, so a pause or cancel that ran earlier, and
            // found no call to cancel, still stops the step here.
            synchronized (this){
                if(stopped) return 1;
            }

            try {
                Response response = call.execute();

                if(response.isSuccessful() && response.body() != null){
                    String body = response.body().string();

                    if(!parseResponse(body)){
                        return 5; //服务器错误
                    }

                    return 0;
                }

                Logger5.error("Step " + step + " server error!!!  code: " +
                        response.code() + ", msg: " + response.message() + ", " + taskInfo.getSimpleInfo());
                // The failed response is closed before the retry so its connection is released.
                response.close();

                if(retry == 10){
                    Logger5.error("Step " + step + ", retry times("
                                    + retry + ") use up!!! " + taskInfo.getSimpleInfo());
                    return 5; //服务器错误
                }
            } catch (IOException e) {
                // Network loss is checked before cancellation, so an abort while offline is
                // reported as 3, not 1.
                if(!ConnectivityMonitor.getInstance().isNetworkActive()){
                    Logger5.info("No net during step " + step);
                    return 3;
                }

                if(call.isCanceled()){
                    Logger5.info("Step " + step + " is canceled");
                    return 1; //被取消了，会被取消方处理，这里只需要返回
                }

                Logger5.error("Step " + step + ", " + taskInfo.getSimpleInfo() + ", ioexception: " + Log.getStackTraceString(e));
                fail = 1;
            } catch (IllegalStateException e){
                Logger5.error("Step " + step + ", the call has already been executed, " + taskInfo.getSimpleInfo());
                fail = 1;
            } catch (JSONException e){
                Logger5.error("Step " + step + ", parse response data exception: " + Log.getStackTraceString(e) + ", " + taskInfo.getSimpleInfo());
                fail = 1;
            } catch (Exception e){
                Logger5.error("Step " + step + " exception: " + Log.getStackTraceString(e));
                fail = 1;
            }

            if(fail != 0 && retry == 10){
                //重试次数用完
                break;
            }

            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            retry ++;
            if(retry > 10) break;
        }

        return 6;
    }

    //通知监听器当前上传状态
    protected void notifyListener(int action){
        // Copied to a local so a concurrent setUploadListener cannot change the listener between
        // the null check and the call.
        UploadListener listener = this.listener;
        if(listener != null){
            listener.onUploadEvent(action, taskInfo);
        }
    }

    //上传步骤失败，需要调整状态并通知上传监听器
    protected void onStepFailed(int step, int error){
        Logger5.error("Do step " + step + " Fail!!! error: " + UploadErrorMessages.errorName(error) + ", " + taskInfo.getSimpleInfo());

        //需要相应调整上传状态，通知监听器
        setUploadStatus(7, error);
    }

    //步骤完成，通知上传进度
    protected void onStepSuccess(int step){
        Logger5.info("Do step " + step + " Success!!! " + taskInfo.getSimpleInfo());

        if(step == 4){
            Logger5.info("Upload success!!! " + taskInfo.getSimpleInfo());
        }

        switch (step){
            case 1:
                notifyListener(7);
                break;

            case 2:
                notifyListener(8);
                break;

            case 3:
                notifyListener(9);
                break;

            // Step 4 is the last one: it also sets status 6, which start later treats as a
            // finished task.
            case 4:
                notifyListener(10);

                //状态6：完成
                setUploadStatus(6, 0);
                break;
        }
    }

    protected void startNext(){
        if(next != null){
            next.start();
        }
    }

    /**
     * Updates the in-memory task and the database row first, then maps the status to a listener
     * event. Statuses 2 and 7 also store the error code; for 7, an error outside 1 to 4 (such as
     * 0) is stored but sends no event.
     */
    protected void setUploadStatus(int status, int error){
        taskInfo.setStatus(status);
        UploadTaskDao.getInstance(context).updateStatus(taskInfo.getId(), status);

        Logger5.info("Upload status: " + StatusNames.statusName(status) + ", error: "
                + UploadErrorMessages.errorName(error)
                + ", current step: " + step + ", " + taskInfo.getSimpleInfo());
        switch (status){
            case 2:
                taskInfo.setUploadError(error);
                notifyListener(1);
                break;

            case 5:
                notifyListener(4);
                break;

            case 3:
                notifyListener(2);
                break;

            case 4:
                notifyListener(3);
                break;

            case 6:
                notifyListener(11);
                break;

            case 7:
                taskInfo.setUploadError(error);
                //需要将error信息通知监听器
                switch (error){
                    case 2:
                        notifyListener(12);
                        break;

                    case 1:
                        notifyListener(13);
                        break;

                    case 3:
                        notifyListener(14);
                        break;

                    case 4:
                        notifyListener(15);
                        break;
                }
                break;
        }
    }

    @Override
    public synchronized void pause(){
        if(step == taskInfo.getCurrentStep()){
            //当前执行步骤
            if(paused || canceled) return;
            paused = true;

            //状态3：暂停
            setUploadStatus(3, 0);
            abortStep();
        } else {
            if(next != null){
                next.pause();
            }
        }
    }

    @Override
    public final void start(){
        // A task already at status 6 is not run again: the listener gets 5 and then the completion
        // event again, and no later step is started.
        if(taskInfo.getStatus() == 6){
            notifyListener(5);
            setUploadStatus(6, 0);
            return;
        }

        if(taskInfo.getCurrentStep() == step){
            //当前步骤要处理
            synchronized (this){
                // Resuming from pause writes status 4. The flags must be cleared here because
                // pause and cancel leave them set.
                if(paused){
                    setUploadStatus(4, 0);
                }
                canceled = false;
                paused = false;
                stopped = false;
            }

            //preCheck
            if(!preCheck()){
                return;
            }

            // Status 2 and event 5 are sent only after the checks pass, so a failed pre-check
            // never reports a start.
            setUploadStatus(2, 0);
            notifyListener(5);
            int result = runStep();
            Logger5.debug("Do step " + step + " result: " + result);

            //运行结果，针对不同的结果的处理
            switch (result){
                case 0:
                    //很好，成功
                    onStepSuccess(taskInfo.getCurrentStep());

                    //更新当前步骤索引
                    taskInfo.currentStepIncrement();
                    //保存任务
                    UploadTaskDao.getInstance(context).updateTask(taskInfo);

                    //开始下一步
                    startNext();

                    break;

                case 1:
                    //什么也不用做，被暂停或者被取消了，接下来的工作由它们处理，这里结束掉
                    break;

                case 3:
                    //没有网络了
                    onStepFailed(taskInfo.getCurrentStep(), 1);
                    break;

                case 4:
                    onStepFailed(taskInfo.getCurrentStep(), 2);
                    break;

                case 5:
                    //服务器错误
                    onStepFailed(taskInfo.getCurrentStep(), 3);
                    break;

                case 6:
                    //失败了需要通知监听器
                    onStepFailed(taskInfo.getCurrentStep(), 4);
                    break;
            }
        } else {
            //不当前步骤，跳过
            startNext();
        }
    }

    @Override
    public UploadStep setNext(UploadStep nextStep){
        // Returns the argument so a chain can be built as a.setNext(b).setNext(c).
        this.next = nextStep;
        return nextStep;
    }

    public UploadStep getNext() {
        return this.next;
    }
}
