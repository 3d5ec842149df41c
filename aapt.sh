#!/bin/bash
# Unpacks the AAR dependencies (their classes go to target/classes, their resources are merged by aapt),
# makes R, and builds the empty stand-ins of the video SDK's native libraries that MyApplication loads.
set -e
t=target
rm -rf $t/aarx; mkdir -p $t/aarx $t/classes $t/generated-sources/r $t/native
res=(-S src/main/res); pkgs=(com.android.business.dataadaptermodule)
for a in $t/aar/*.aar; do
  n=$(basename $a .aar); d=$t/aarx/$n; mkdir -p $d; unzip -qo $a -d $d
  [ -f $d/classes.jar ] && { unzip -qo $d/classes.jar -d $t/classes -x 'META-INF/*' || [ $? = 11 ]; }
  [ -d $d/res ] && res+=(-S $d/res)
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1); [ -n "$p" ] && pkgs+=($p)
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -J $t/generated-sources/r -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" -F $t/resources.ap_ --min-sdk-version 19 --target-sdk-version 28
mkdir -p $t/test-classes/com/android/tools
cat > $t/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$(pwd)/$t/resources.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_custom_package=com.evrobex
android_resource_dir=$(pwd)/src/main/res
android_assets_dir=$(pwd)/src/main/assets
P
for l in gnustl_shared dsl dslalien DPRTSPSDK PlatformRestSDK PlatformSDK netsdk CommonSDK; do
  [ -f $t/native/lib$l.so ] || echo | gcc -shared -fPIC -x c - -o $t/native/lib$l.so
done
