package xts.app.refuseclassification.bean;

/**
 * Name and type pair: an item and its category code, filled from the local database ("1" to "4")
 * or from the server's search reply ("0" to "3").
 */
public class GarbageBean {
    private String name;
    private String type;

    public GarbageBean(String name, String type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
