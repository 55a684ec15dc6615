#!/usr/bin/env bash
# Unpacks each AAR that Maven resolved (listed by antrun in target/aars.properties), puts its classes
# into target/classes, links all res/ folders with the app's in one aapt call and compiles R.
set -euo pipefail
t=target
mkdir -p $t/aar $t/r $t/classes
res=() pkgs=()
while IFS='=' read -r key path; do
  [[ $key == \#* || -z $path ]] && continue
  d=$t/aar/$(basename "$path" .aar)
  rm -rf "$d" && unzip -qo "$path" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $t/classes -x 'META-INF/*'
  [ -d "$d/res" ] && res+=(-S "$d/res")
  [ -s "$d/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
done < <(sed 's/\\:/:/g' $t/aars.properties)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/r -F $t/res.apk \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
javac --release 8 -nowarn -d $t/classes $(find $t/r -name R.java)
