package com.jalrevel.chumbakecomapp.modal;

/**
 * Client-side row of the search list: a header, a "view all" row, or (as a subclass) a result.
 */
public class TempResults {
    /**
     * Nothing here has Gson annotations, so these fields are set by the client rather than parsed.
     */
    private String type;
    private String header_name;
    private boolean isHeader;
    private boolean isViewAll;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getHeader_name() {
        return header_name;
    }

    public void setHeader_name(String header_name) {
        this.header_name = header_name;
    }

    public boolean isHeader() {
        return isHeader;
    }

    public void setIsHeader(boolean isHeader) {
        this.isHeader = isHeader;
    }

    public boolean isViewAll() {
        return isViewAll;
    }

    public void setIsViewAll(boolean isViewAll) {
        this.isViewAll = isViewAll;
    }
}
