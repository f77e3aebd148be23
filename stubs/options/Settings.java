// Declaration of an options holder of library internals (not served); the fields Holder's
// unreached role 23 sets.
package options;

public class Settings {
    public Float scaleX;
    public Float scaleY;
    public Integer width;
    public Integer height;
    public Integer minCount;
    public Integer maxCount;
    public Integer limit;
    public Integer offset;
    public Boolean visible;
    public Boolean autoRotate;
    public Boolean enabled;
}
