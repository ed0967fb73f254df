#!/bin/sh
# Unpacks the AARs that Maven copied, makes R and the resources with aapt for Robolectric.
set -e
cd target
res=""; pkgs=""
for a in dependency/*.aar; do
  d=${a%.aar}; rm -rf "$d"; unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d classes
  [ -d "$d/res" ] || continue
  find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
  res="$res -S $d/res"
  pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
done
mkdir -p r classes/com/android/tools
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk -J r --extra-packages "${pkgs#:}" -F app.ap_
cat > classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$(cd .. && pwd)/src/main/AndroidManifest.xml
android_resource_apk=$(pwd)/app.ap_
android_custom_package=com.zalvevan.four
P
# In place of data binding: a class a layout, with its views that have ids; clicks go to the views
# styled Entry or Link.
b=r/com/zalvevan/four/databinding; mkdir -p $b
for l in ../src/main/res/layout/*.xml; do
  c=$(basename "$l" .xml | sed 's/\(^\|_\)\(.\)/\U\2/g')Binding
  sed -n 's/.*<\([A-Za-z0-9.]*\) android:id="@+id\/\([a-z0-9_]*\)".*/\1 \2 &/p' "$l" | awk -v c="$c" '
    { n = $2; while (match(n, /_./)) n = substr(n, 1, RSTART - 1) toupper(substr(n, RSTART + 1, 1)) substr(n, RSTART + 2)
      f = f "public final " ($1 ~ /\./ ? "" : "android.widget.") $1 " " n ";\n"
      i = i n " = root.findViewById(R.id." $2 ");\n"
      if (/style="@style\/(Entry|Link)"/) k = k (k ? ", " : "") "R.id." $2 }
    END { printf "package com.zalvevan.four.databinding;\nimport android.view.View;\nimport com.zalvevan.four.R;\n"
      printf "/** In place of data binding'"'"'s class; aapt.sh made it. */\npublic class %s {\nprivate final View root;\n%s", c, f
      printf "private %s(View root) {\nthis.root = root;\n%s}\npublic static %s bind(View view) { return new %s(view); }\n", c, i, c, c
      printf "public void setOnClickListener(View.OnClickListener l) { for (int id : new int[]{%s}) root.findViewById(id).setOnClickListener(l); }\n}\n", k }' > $b/$c.java
done
