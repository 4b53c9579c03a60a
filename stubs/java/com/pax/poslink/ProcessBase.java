/*
 * Stand-in for the PAX POSLink SDK (not served by any registry; the first commit holds only part of it):
 * base of the processors that send the packed requests to the terminal and collect its response.
 */
package com.pax.poslink;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public abstract class ProcessBase {
    /** used when the comm setting gives no positive timeout, in milliseconds */
    public static final int DEFAULT_TIMEOUT = 60000;

    protected ProcessTransResult transResult = new ProcessTransResult();
    protected List<String> requestsList = new ArrayList<>();
    protected String response = "";
    protected int timeOut = DEFAULT_TIMEOUT;
    protected volatile int cancelFlag;
    protected volatile int reportedStatus = -1;
    protected volatile int reportedStatusFlag = -1;
    protected Log m_log = new Log();

    private MTimer timer = new MTimer();
    private long startTime = System.currentTimeMillis();

    public abstract ProcessTransResult process();

    public void close() throws IOException {
    }

    protected void initTran() {
        startTime = System.currentTimeMillis();
        reportedStatus = -1;
        reportedStatusFlag = -1;
        response = "";
    }

    /** asks the running transaction to send the cancel command to the terminal */
    public void CancelTrans() {
        if (cancelFlag == 0) {
            cancelFlag = 1;
        }
    }

    public int GetReportedStatus() {
        if (reportedStatus == 1 && reportedStatusFlag >= 0) {
            return reportedStatusFlag;
        }
        return reportedStatus;
    }

    public void setTransResult(ProcessTransResult transResult) {
        this.transResult = transResult;
    }

    public ProcessTransResult getTransResult() {
        return transResult;
    }

    public void setRequestList(ArrayList<String> requestList) {
        this.requestsList = requestList == null ? new ArrayList<String>() : requestList;
    }

    public String getResponse() {
        return response == null ? "" : response;
    }

    public void initTimer(MTimer timer, int timeout) {
        this.timer = timer == null ? new MTimer() : timer;
        this.timeOut = timeout > 0 ? timeout : DEFAULT_TIMEOUT;
    }

    public void purgeAndCancel(MTimer timer) {
        if (timer != null) {
            timer.cancel();
        }
    }

    protected void setTimerTick(int tick) {
        timer.setTick(tick);
    }

    protected int getTimerTick() {
        return timer.getTick();
    }

    /** @return true (with a TIME OUT result) once the whole transaction ran longer than its timeout */
    protected boolean isTimeout() {
        if (System.currentTimeMillis() - startTime > timeOut) {
            transResult.Code = ProcessTransResult.ProcessTransResultCode.TimeOut;
            transResult.Msg = ProcessTransResult.TIME_OUT;
            return true;
        }
        return false;
    }

    protected boolean isTimeout(long start, int timeoutMs) {
        return System.currentTimeMillis() - start > timeoutMs;
    }

    /** packs the A14 (cancel) command */
    protected void packCancelCommand(StringBuffer out) {
        String body = "A14" + '\u001c' + "1.39" + '\u0003';
        out.append('\u0002').append(body).append(POSLinkCommon.lrc(body));
    }
}
