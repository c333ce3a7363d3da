/*
 * Describes one picture entry: a filePath and a separate showPath, plus two boolean flags that
 * default to false.
 */
package com.qf.qjqw.simp.model;

public class PicShowInfo {
    private String filePath;
    private String showPath;
    private boolean isBind;
    private boolean isPic;

    public String getShowPath() {
        return showPath;
    }

    public void setShowPath(String showPath) {
        this.showPath = showPath;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public boolean isBind() {
        return isBind;
    }

    /**
     * The boolean accessors follow the isX and setX pattern, so the flags are read with isBind and
     * isPic rather than get methods.
     */
    public void setBind(boolean bind) {
        isBind = bind;
    }

    public boolean isPic() {
        return isPic;
    }

    public void setPic(boolean pic) {
        isPic = pic;
    }
}
