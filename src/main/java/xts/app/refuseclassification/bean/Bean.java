package xts.app.refuseclassification.bean;

/**
 * Name and type pair; both fields are private and have no accessors here.
 */
public class Bean {
    private String name;
    private String type;
}
