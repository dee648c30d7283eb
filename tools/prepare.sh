#!/usr/bin/env bash
# Run by Maven: unpacks the AARs, jetifies old ones with jetifier-processor (on class path $1),
# and compiles the resources with aapt into R and resources.ap_.
set -e
t=target x=target/aar-x r=target/generated-sources/r
rm -rf $x $r; mkdir -p $x $r $t/classes $t/test-classes/com/android/tools
cat > $t/Jetify.java <<'J'
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.*;
import java.io.File;
import java.util.Set;
public class Jetify {
  public static void main(String[] a) {
    Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, true, null)
        .transform2(Set.of(new FileMapping(new File(a[0]), new File(a[1]))), true, false);
  }
}
J
javac -nowarn -cp "$1" -d $t $t/Jetify.java
res="-S src/main/res" pkgs=""
for a in $t/aars/*.aar $t/test-aars/*.aar; do
  n=$(basename $a .aar) out=$t/classes
  case $a in */test-aars/*) [ -e $t/aars/$n.aar ] && continue; out=$t/test-classes;; esac
  case $n in refresh-*|roundedimageview-*) java -cp "$1:$t" Jetify $a $x/$n.aar; a=$x/$n.aar;; esac
  d=$x/$n; unzip -qo $a -d $d
  for j in $d/classes.jar $d/libs/*.jar; do [ -e $j ] && unzip -qo $j -d $out -x 'META-INF/*'; done
  if [ $out = $t/classes ] && [ -d $d/res ]; then
    res="$res -S $d/res"
    p=$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2)
    [ -s $d/R.txt ] && [ $p != androidx.cardview ] && pkgs="$pkgs:$p"
  fi
done
find $x -path '*/res/values*/*.xml' -print0 | xargs -0 sed -i 's/<id name=/<item type="id" name=/g'
aapt package -f -m --auto-add-overlay --no-crunch -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk $res -J $r -F $t/resources.ap_ --extra-packages ${pkgs#:}
find $r -name R.java -print0 | xargs -0 perl -0pi -e 's{/\*.*?\*/}{}gs'
cat > $t/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.tellerel.core
P
