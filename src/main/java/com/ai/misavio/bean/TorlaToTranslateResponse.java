/*
 * Serializable holder for one translation result: source and target language codes and texts, a
 * style and id number, and a success flag, each read and written through plain getters and
 * setters.
 */
package com.ai.misavio.bean;

import java.io.Serializable;

public class TorlaToTranslateResponse implements Serializable {

    /**
      * fromCode : zh-Hans
      * fromText : 你好世界
      * style : 1
      * success : true
      * toCode : en
      * toText : Hello world
    */

    String fromCode;
    String fromText;
    /**
     * Not in the sample above; it stays 0 when it is never set.
     */
    int mainId;
    int style;
    boolean success;
    String toCode;
    String toText;

    public String getFromCode() {
        return fromCode;
    }

    public String getFromText() {
        return fromText;
    }

    public int getMainId() {
        return mainId;
    }

    public int getStyle() {
        return style;
    }

    public String getToCode() {
        return toCode;
    }

    public String getToText() {
        return toText;
    }

    /**
     * Uses the is-prefix for the boolean, the JavaBeans form that property-based mappers look for
     * when binding the success field.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setFromCode(String fromCode) {
        this.fromCode = fromCode;
    }

    public void setFromText(String fromText) {
        this.fromText = fromText;
    }

    public void setMainId(int mainId) {
        this.mainId = mainId;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setToCode(String toCode) {
        this.toCode = toCode;
    }

    public void setToText(String toText) {
        this.toText = toText;
    }
}
