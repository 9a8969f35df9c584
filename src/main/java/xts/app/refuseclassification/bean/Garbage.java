package xts.app.refuseclassification.bean;

/**
 * A refuse category: require holds "；"-separated rules, common the "、"-separated items of the
 * category.
 */
public class Garbage {
    private String id;
    private String name;
    private String explain;
    private String require;
    private String common;

    public Garbage(String id, String name, String explain, String require, String common) {
        this.id = id;
        this.name = name;
        this.explain = explain;
        this.require = require;
        this.common = common;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getExplain() {
        return explain;
    }

    public String getRequire() {
        return require;
    }

    public String getCommon() {
        return common;
    }
}
