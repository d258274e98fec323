#!/bin/sh
# Unpacks the AARs that maven-dependency-plugin copied to TARGET/aar-files, puts their classes on the class
# path (androidx test AARs on the test class path) and makes R and resources.ap_ with aapt.
set -e
target="$1"; framework="$2"
aars="$target/aar"
mkdir -p "$aars" "$target/classes" "$target/test-classes" "$target/generated-sources/r"
res="" pkgs=""
for f in "$target"/aar-files/*.aar; do
  name=$(basename "$f" .aar)
  dir="$aars/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -q -o "$f" -d "$dir"
  fi
  out="$target/classes"
  case "$name" in androidx.*) out="$target/test-classes" ;; esac
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$out" -x 'META-INF/*'
  case "$name" in androidx.*) continue ;; esac
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res="$res -S $dir/res"
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    pkgs="$pkgs${pkgs:+:}$pkg"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
  -A src/main/assets -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_" \
  --extra-packages "$pkgs"
# The sources hold com.evletix.Manifest already.
rm -f "$target/generated-sources/r/com/evletix/Manifest.java"
