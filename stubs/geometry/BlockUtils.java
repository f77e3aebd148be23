// Stand-in for ML Kit's internal geometry helper (com.google.mlkit:text-recognition, not
// served): corner points of a box parcel and the bounding box of points.
package geometry;

import android.graphics.Point;
import android.graphics.Rect;

import com.google.android.gms.internal.mlkit_vision_text_common.zzf;

import java.util.ArrayList;
import java.util.List;

public final class BlockUtils {

    public static List<Point> toCornerPoints(zzf box) {
        List<Point> points = new ArrayList<>();
        points.add(new Point(box.zza, box.zzb));
        points.add(new Point(box.zza + box.zzc, box.zzb));
        points.add(new Point(box.zza + box.zzc, box.zzb + box.zzd));
        points.add(new Point(box.zza, box.zzb + box.zzd));
        return points;
    }

    public static Rect toBoundingBox(List<Point> points) {
        int left = Integer.MAX_VALUE, top = Integer.MAX_VALUE, right = Integer.MIN_VALUE, bottom = Integer.MIN_VALUE;
        for (Point p : points) {
            left = Math.min(left, p.x);
            top = Math.min(top, p.y);
            right = Math.max(right, p.x);
            bottom = Math.max(bottom, p.y);
        }
        return new Rect(left, top, right, bottom);
    }
}
