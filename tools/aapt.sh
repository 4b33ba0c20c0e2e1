# Unpacks the AAR dependencies and makes R and the resource table with Debian's aapt.
set -e
cd "$(dirname "$0")/.."
T="${1:-$PWD/target}"
rm -rf $T/aar && mkdir -p $T/aar $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
for f in $T/aars/*.aar; do
  n=$(basename "$f" .aar); mkdir -p $T/aar/$n
  (cd $T/aar/$n && unzip -qo "$f" classes.jar 'res/*' AndroidManifest.xml 2>/dev/null || true)
  [ -f $T/aar/$n/classes.jar ] && (cd $T/classes && unzip -qo $T/aar/$n/classes.jar -x 'META-INF/*' || true)
done
# Debian's aapt v1 knows no <id name="x"/> tag in values; newer AndroidX resources use it.
sed -i 's#<id name="\([^"]*\)"\s*/>#<item name="\1" type="id"/>#g' $T/aar/*/res/values/values.xml 2>/dev/null || true
pk=$(for m in $T/aar/*/AndroidManifest.xml; do d=$(dirname $m); [ -d $d/res ] && sed -n 's/.*package="\([^"]*\)".*/\1/p' $m; done | sort -u | paste -sd:)
S=""; for d in $T/aar/*/res; do S="$S -S $d"; done
A=""; [ -d src/main/assets ] && A="-A src/main/assets"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S $A \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  --extra-packages "$pk" -F $T/resources.ap_
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.by.sjlr.sy28\n' \
  "$T/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > $T/test-classes/com/android/tools/test_config.properties
