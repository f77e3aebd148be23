/*
 * Computes sunrise and sunset for a moment and a latitude and longitude, writing the results into
 * fields instead of returning them. sunriseTime and sunsetTime are epoch milliseconds, or -1 when
 * the sun does not cross the horizon that day.
 */
package app.support;

public final class SunriseCalculator {
    public int status;
    public long sunriseTime;
    public long sunsetTime;
    public static SunriseCalculator instance;

    public void calculateSunriseSunset(long date, double latitude, double longitude) {
        float daysSinceEpoch = (date - 946728000000L) / 86400000.0f;
        float meanAnomaly = 0.01720197f * daysSinceEpoch + 6.24006f;
        double eclipticLongitude = meanAnomaly
                + (0.03341960161924362d * Math.sin(meanAnomaly))
                + (0.00034906598739326d * Math.sin(2.0f * meanAnomaly))
                + (5.236000106378924E-6d * Math.sin(3.0f * meanAnomaly))
                + 1.796593063d
                + 3.141592653589793d;
        // Longitude as a fraction of a full turn: longitude 90 gives -0.25 day.
        double longitudeFraction = -longitude / 360.0d;
        double noon = Math.round(daysSinceEpoch - 9.0E-4f - longitudeFraction)
                + 0.0009f + longitudeFraction;
        double solarNoon = noon
                + (0.0053d * Math.sin(meanAnomaly))
                - (0.0069d * Math.sin(2.0d * eclipticLongitude));
        double declination = Math.asin(Math.sin(eclipticLongitude)
                * Math.sin(0.4092797040939331d));
        double cosHourAngle = (Math.sin(-0.10471975803375244d)
                - (Math.sin((latitude * 0.01745329238474369d))
                * Math.sin(declination)))
                / (Math.cos((latitude * 0.01745329238474369d))
                * Math.cos(declination));
        // Neither crossing exists here. At or above 1 status is 1, at or below -1 status is 0, and
        // both times are -1.
        if (cosHourAngle >= 1.0d) {
            this.status = 1;
            this.sunriseTime = -1L;
            this.sunsetTime = -1L;
            return;
        }
        if (cosHourAngle <= -1.0d) {
            this.status = 0;
            this.sunriseTime = -1L;
            this.sunsetTime = -1L;
            return;
        }
        // Half the daylight as a fraction of a day: acos of 0 is pi/2, giving 0.25 day, so sunrise
        // and sunset fall 6 hours either side of solar noon.
        double hourAngle = (float) (Math.acos(cosHourAngle) / 6.283185307179586d);
        this.sunriseTime = Math.round((solarNoon - hourAngle) * 8.64E7d)
                + 946728000000L;
        this.sunsetTime = Math.round((solarNoon + hourAngle) * 8.64E7d)
                + 946728000000L;
        // status is 0 only when date is after sunriseTime and before sunsetTime. Any other case,
        // including equality, gives 1.
        if (this.sunriseTime < date
                && this.sunsetTime > date) {
            this.status = 0;
        } else {
            this.status = 1;
        }
    }
}
