set -e
mvn -q test-compile
m=$HOME/.m2/repository
# stable ids from R.java, so that aapt2 keeps its numeric ids
awk '/class [a-z]+ {/ {t = $5} /int .* = 0x/ {n = $5; if (t == "style") gsub("_", ".", n); print "aplikasi.gawangtoto.app:" t "/" n " = " substr($7, 1, 10)}' src/main/java/aplikasi/gawangtoto/app/R.java > target/ids.txt
aapt2 compile --dir src/main/res -o target/res.zip
aapt2 link -o target/app.ap_ -I $m/org/robolectric/android-all/14-robolectric-10818077/*.jar --manifest src/main/AndroidManifest.xml --stable-ids target/ids.txt target/res.zip
# Robolectric needs androidx.test:monitor, an AAR that Maven leaves off the class path
unzip -p $m/androidx/test/monitor/1.8.0/monitor-1.8.0.aar classes.jar > target/monitor.jar
(cd target/test-classes && jar x < ../monitor.jar)
mvn -q surefire:test
