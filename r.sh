M="mvn -q -Dmaven.repo.local=$1" P=org.apache.maven.plugins:maven-dependency-plugin:3.8.1 T=$PWD/target
rm -rf $T/d; mkdir -p $T/d $T/gen
printf '%s:jar:%s:c\n' com.google.android.material:material 1.6.0 androidx.appcompat:appcompat 1.3.1 androidx.core:core 1.6.0 \
 com.github.bumptech.glide:glide 4.16.0 com.blankj:utilcodex 1.31.1 >$T/s
while :; do $M $o $P:tree -Dverbose -DoutputFile=$T/t
{ echo '<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>y</artifactId><version>1</version><dependencies>'
grep -ohE '[^ (]+:(aar|jar):[^ :]+:[a-z]+' $T/s $T/t | grep -vE 'stdlib|jar:[^:]+:[tp]' | sort -t: -k4Vr |
awk -F: '!s[$1$2]++' | while IFS=: read g a t v s; do grep -qs 'packaging>aar' $1/$(echo $g|tr . /)/$a/$v/$a-$v.pom && t=aar
echo "<dependency><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version><type>$t</type></dependency>"; done
echo '</dependencies></project>'; } >$T/n.xml
cmp -s $T/n.xml $T/p.xml && break; mv $T/n.xml $T/p.xml; o="-f $T/p.xml"; done
sed -i 's#</type>#&<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>#' $T/p.xml
$M -f $T/p.xml $P:copy-dependencies -DoutputDirectory=d
cd $T/d; for f in *.aar; do unzip -qo $f -d ${f%.aar}; done
for j in *.jar */classes.jar; do unzip -qo $j -d ../classes; done
sed -i -E 's#<id #<item type="id" #;s#(<attr) format="[^"]*"( name="android:)#\1\2#g;s#"@id/#"@+id/#g
s#<dimen (name="[^"]*")>([^<]*%)</dimen>#<item \1 type="dimen" format="fraction">\2</item>#' */res/*/*.xml; rm -rf */res/*-v31
aapt package -fm --auto-add-overlay -M ../../src/main/AndroidManifest.xml -S ../../src/main/res $(printf -- '-S %s ' */res) \
 -I /usr/share/android-framework-res/framework-res.apk -J ../gen -F ../res.apk --extra-packages \
 com.sy277.app:com.game277.store:$(grep -ho 'package="[^"]*' */AndroidManifest.xml | cut -c10- | paste -sd:)
javac -d ../classes $(find ../gen -name '*.java')
