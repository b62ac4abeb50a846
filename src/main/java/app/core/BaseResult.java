package app.core;

/**
 * The envelope of the partner sign-in server's answers: status ("SUCCESS" when it worked), respCode and failCause (why not).
 */
public class BaseResult {
    private String status;
    private String respCode;
    private String failCause;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRespCode() {
        return respCode;
    }

    public void setRespCode(String respCode) {
        this.respCode = respCode;
    }

    public String getFailCause() {
        return failCause;
    }

    public void setFailCause(String failCause) {
        this.failCause = failCause;
    }

    @Override
    public String toString() {
        return "status='" + status + "', respCode='" + respCode + "', failCause='" + failCause + "', ";
    }
}
