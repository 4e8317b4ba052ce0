package films.serfil.appx.network.model;

import z9.b_2;

public class test {
    @b_2("status")
    private String status;

    /**
     * These accessors break the getStatus naming, so lookups by bean name will not find them.
     */
    public String getstatustest() {
        return status;
    }

    public void setstatustest(String status) {
        this.status = status;
    }
}
