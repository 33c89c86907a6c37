/*
 * Both RAASR fields start null, so setEncoding must run before either is used. Later calls with
 * the same key keep the existing pair, and a new key replaces both instances.
 */
package app.dispatch;

import com.iflytek.sparkchain.core.asr.RegionType;
import com.iflytek.sparkchain.core.raasr.RAASR;

import torlato.translate.RaasrResultHandler;

/**
 * Holds the file-transcription (RAASR) state in public fields: the instance for region 0 (raasr)
 * and for any other region (secondaryRaasr), the plugin their results go to, and the task id
 * of the last upload.
 */
public final class ApiBinaryMessenger {

    public Object plugin;
    public RAASR raasr;
    public RAASR secondaryRaasr;
    public String taskId;
    private String apiKey;

    /**
     * Makes both RAASR instances for apiKey, with one RaasrResultHandler registered on them, unless
     * they were made for that key already.
     */
    public void setEncoding(String apiKey) {
        // For example, setEncoding("a") twice makes one pair, and a later setEncoding("b") builds
        // a fresh pair.
        if (raasr != null && apiKey.equals(this.apiKey)) {
            return;
        }
        this.apiKey = apiKey;
        // One handler built with this serves both regions, so results from either region reach the
        // same object.
        RaasrResultHandler handler = new RaasrResultHandler(this);
        raasr = new RAASR(apiKey);
        raasr.registerCallbacks(handler);
        secondaryRaasr = new RAASR(apiKey, RegionType.EU_TYPE);
        secondaryRaasr.registerCallbacks(handler);
    }

}
