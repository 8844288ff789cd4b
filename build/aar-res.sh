#!/usr/bin/env bash
# Build step (run by Maven from the project folder): unpacks the AARs that maven-dependency-plugin
# copied to target/aars, puts their classes where kotlinc, javac and surefire see them, then links
# the app's res with every AAR's res using Debian's aapt into R.java and target/resources.ap_.
set -euo pipefail
T=target

# classes.jar and libs/*.jar of one AAR into a classes folder
unpack() {
  local d=$T/aar/$(basename "$1" .aar) j
  rm -rf "$d" && unzip -qo "$1" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2"; done
  return 0
}

mkdir -p $T/aar $T/classes $T/test-classes $T/generated-sources/r
for a in $T/aars/test/*.aar; do unpack "$a" $T/test-classes; done

res=() pkgs=androidx.transition:com.google.android.material:com.umeng.umzid
for a in $T/aars/main/*.aar; do
  unpack "$a" $T/classes
  d=$T/aar/$(basename "$a" .aar)
  pkgs+=:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)
  [ -d "$d/res" ] || continue
  # aapt v1 reads library res only after three text fixes
  find "$d/res" -path '*/values*/*.xml' -exec sed -i -e 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' \
    -e 's|\(<attr name="android:[^"]*"\) format="[^"]*"|\1|g' \
    -e 's|<attr format="[^"]*" name="android:|<attr name="android:|g' {} +
  find "$d/res" -path '*/layout*/*.xml' -exec sed -i 's|"@id/|"@+id/|g' {} +
  res+=(-S "$d/res")
done
# without signatures, manifests and multi-release parts
for c in $T/classes $T/test-classes; do
  rm -rf $c/META-INF/*.SF $c/META-INF/*.RSA $c/META-INF/*.DSA $c/META-INF/*.EC $c/META-INF/MANIFEST.MF \
    $c/META-INF/versions $c/module-info.class
done

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -I /usr/share/android-framework-res/framework-res.apk -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" --min-sdk-version 21 --target-sdk-version 34 \
  --extra-packages "$pkgs" -J $T/generated-sources/r -F $T/resources.ap_
