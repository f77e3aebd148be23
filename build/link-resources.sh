#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): unpacks the AARs that Maven copied to target/aar-files,
# puts their classes on the class path (target/classes), links their resources with the app's through
# Debian's aapt into R and target/resources.ap_, and builds the native stand-in liba.so.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-target}
APP=com.dravevel.converter
mkdir -p $T/aar $T/classes $T/native
exec 9>$T/.link.lock; flock 9
for aar in $T/aar-files/*.aar; do
  d=$T/aar/$(basename "$aar" .aar)
  [ -f "$d/.done" ] && continue
  rm -rf "$d"; unzip -q -o "$aar" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d $T/classes -x 'META-INF/*' 2>/dev/null || true
  done
  if [ -d "$d/res" ]; then
    # This aapt is of Android 10: drop newer folders and rewrite the forms it cannot read.
    find "$d/res" -maxdepth 1 -type d -regextype egrep -regex '.*-v(3[0-9]|[4-9][0-9])$' -exec rm -rf {} +
    find "$d/res" -name '*.xml' -exec perl -0pi -e '
      s#<id name="([^"]*)"\s*/>#<item type="id" name="$1"/>#g;
      s#<id name="([^"]*)"\s*>\s*</id>#<item type="id" name="$1"/>#g;
      s#<dimen name="([^"]*)">([^<]*%)</dimen>#<item type="dimen" name="$1">$2</item>#g;
      s#(<attr name="android:[^"]*")\s+format="[^"]*"#$1#g;
      s#(<attr\s+)format="[^"]*"\s+(name="android:[^"]*")#$1$2#g;
      s#<attr name="android:lStar"\s*/>#<attr name="android_lStar" format="float"/>#g;
      s#android:lStar=#lStar=#g;
    ' {} +
    find "$d/res" -path '*/layout*' -name '*.xml' -exec perl -pi -e 's#"\@id/#"\@+id/#g' {} +
  fi
  touch "$d/.done"
done
# material's <macro> values are inlined where ?macro/ names them
if ls $T/aar/*/res/values/values.xml >/dev/null 2>&1 && grep -q '<macro ' $T/aar/*/res/values/values.xml; then
  perl -0 -e '
    my %m; my @f = @ARGV;
    for my $f (@f) { local $/; open my $h, "<", $f; my $t = <$h>; while ($t =~ m#<macro name="([^"]+)">([^<]*)</macro>#g) { $m{$1} = $2 } }
    for my $f (@f) { local $/; open my $h, "<", $f; my $t = <$h>; close $h; my $o = $t;
      $t =~ s#\s*<macro name="[^"]+">[^<]*</macro>##g;
      for (1..3) { $t =~ s#([\@?])macro/([A-Za-z0-9_.]+)#exists $m{$2} ? $m{$2} : "$1macro/$2"#ge }
      if ($t ne $o) { open $h, ">", $f; print $h $t } }
  ' $(find $T/aar -path '*/res/*' -name '*.xml')
fi
res=(-S src/main/res)
for r in $T/aar/*/res; do [ -d "$r" ] && res+=(-S "$r"); done
rm -rf $T/r-tmp; mkdir -p $T/r-tmp
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/r-tmp -F $T/resources.ap_
# The app's R keeps constant ids; its nested classes are left open so that each library's R can extend them.
R=$T/r-tmp/${APP//.//}/R.java
perl -pi -e 's/public static final class (\w+)/public static class $1/' "$R"
classes=$(perl -ne 'print "$1\n" if /public static class (\w+)/' "$R")
for m in $T/aar/*/AndroidManifest.xml; do perl -ne 'print "$1\n" if /package="([^"]+)"/' "$m"; done | sort -u | while read -r p; do
  [ "$p" = "$APP" ] && continue
  mkdir -p "$T/r-tmp/${p//.//}"
  { echo "package $p;"; echo "public final class R {"
    for c in $classes; do echo "  public static class $c extends $APP.R.$c {}"; done; echo "}"; } > "$T/r-tmp/${p//.//}/R.java"
done
rm -rf $T/generated-sources/r; mkdir -p $T/generated-sources; mv $T/r-tmp $T/generated-sources/r
gcc -shared -fPIC -o $T/native/liba.so stubs/native/a.c
# Robolectric finds the manifest and the linked resources through this file on the test class path.
mkdir -p $T/test-classes/com/android/tools
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$PWD/src/main/AndroidManifest.xml" "$(cd $T && pwd)/resources.ap_" $APP > $T/test-classes/com/android/tools/test_config.properties
