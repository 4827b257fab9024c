#!/bin/bash
# Unpacks the AARs that Maven copied to target/aar: their classes go to target/classes (the
# androidx.test ones to target/test-classes), their res/ to aapt, which writes R for the app and
# for each library package that has resources, and the binary resources Robolectric loads.
set -e
cd "$(dirname "$0")/.."
T=target; X=$T/aar-x
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes $T/generated-sources/r
rm -rf $X; mkdir -p $X
RES=(); PKGS=(com.cloudrail.si dg.facebook)
for aar in $T/aar/*.aar; do
  n=$(basename "$aar" .aar); d=$X/$n
  mkdir -p $d; (cd $d && jar xf "../../../$aar")
  out=$T/classes
  case $n in monitor-*|espresso-*|core-1.6.1) out=$T/test-classes ;; esac
  case $n in
    sectioned-recyclerview-*)
      # built against the old support library: moved onto androidx
      printf '%s\n' 'rule android.support.v7.widget.** androidx.recyclerview.widget.@1' \
        'rule android.support.v4.util.** androidx.collection.@1' \
        'rule android.support.annotation.** androidx.annotation.@1' > $d/rules.txt
      java -cp "$(ls $T/tools/*.jar | paste -sd:)" org.pantsbuild.jarjar.Main process \
        $d/rules.txt $d/classes.jar $d/classes-relocated.jar
      mv $d/classes-relocated.jar $d/classes.jar ;;
  esac
  for j in $d/classes.jar $d/libs/*.jar; do
    [ -f "$j" ] && (cd $out && jar xf "../../$j" && rm -f META-INF/MANIFEST.MF)
  done
  if [ -d $d/res ] && [ -n "$(ls -A $d/res)" ]; then
    # aapt 1 reads neither <id name=""/>, format= on android: attrs, nor forward @id/ links
    find $d/res -name '*.xml' -path '*values*' -exec sed -i -E \
      -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
      -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' {} +
    find $d/res -name '*.xml' -path '*layout*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    RES+=(-S $d/res)
  fi
  if [ -s $d/R.txt ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)
    case $p in androidx.recyclerview|androidx.lifecycle.runtime|"") ;; *) PKGS+=($p) ;; esac
  fi
done
# stubs/ holds a stand-in for the PDF renderer's native front, which cannot load here
rm -f $T/classes/com/shockwave/pdfium/PdfiumCore*.class
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $FW -S src/main/res \
  "${RES[@]}" -J $T/generated-sources/r -F $T/resources.ap_ \
  --extra-packages "$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd:)"
# The first commit's resource classes of androidx.recyclerview stand as top-level R$... classes;
# javac under Maven leaves some of those out, so they are compiled here beside the app's R.
javac -nowarn -d $T/classes src/main/java/androidx/recyclerview/*.java \
  $T/generated-sources/r/com/torvirex/file/explorer/R.java
