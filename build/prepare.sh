#!/bin/bash
# Puts each AAR's classes on the compile path and builds R and the resource table with aapt.
set -e
out=target
mkdir -p $out/classes $out/test-classes/com/android/tools $out/generated-sources/aapt
res=(); pkgs=(); assets=()
for a in $out/aar/*.aar; do
  d=${a%.aar}; mkdir -p $d; unzip -qo $a -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $out/classes -x 'META-INF/*'
  [ -d $d/assets ] && assets+=(-A $d/assets)
  if [ -d $d/res ]; then
    python3 build/fixres.py $d/res
    res+=(-S $d/res)
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)
    # a library R class that src/main/java holds already is not generated again
    [ -f src/main/java/${p//.//}/R.java ] || pkgs+=($p)
  fi
done
for a in $out/aar-test/*.aar; do
  [ -e "$a" ] || continue
  unzip -p $a classes.jar > $out/aar-test/classes.jar && unzip -qo $out/aar-test/classes.jar -d $out/test-classes -x 'META-INF/*'
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages $(IFS=:; echo "${pkgs[*]}") \
  -J $out/generated-sources/aapt -F $out/resources.ap_
cat > $out/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$out/resources.ap_
android_custom_package=com.velvatra.mlfilemanager
P
