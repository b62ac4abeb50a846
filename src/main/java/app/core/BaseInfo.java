/*
 * Serializable carrier for a result's status, response code and failure cause, all kept as
 * strings. It has getters, setters and a toString that prints all three under the label
 * BaseInfoBean.
 */
package app.core;

import java.io.Serializable;

public class BaseInfo implements Serializable {

    public static final long serialVersionUID = -4367038746882430351L;
    /**
     * The three fields start as empty strings, so a fresh instance returns "" rather than null
     * from each getter.
     */
    public String status = "";
    public String respCode = "";
    public String failCause = "";

    public String getFailCause() {
        return failCause;
    }

    public String getRespCode() {
        return respCode;
    }

    public String getStatus() {
        return status;
    }

    public void setFailCause(String failCause) {
        this.failCause = failCause;
    }

    public void setRespCode(String respCode) {
        this.respCode = respCode;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "BaseInfoBean{status='" + this.status + '\'' + ", respCode='" + this.respCode + '\'' + ", failCause='" + this.failCause + '\'' + '}';
    }
}
