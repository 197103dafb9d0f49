#!/bin/bash
# Runs in Maven's generate-sources phase (pom.xml). Makes the certificate of the server replacement
# (stubs/example/app/server), a trust store that holds it, and the hosts file that points app.example
# at this machine; surefire's argLine hands the last two to the tests' JVM.
set -euo pipefail
T=target
mkdir -p "$T"
# Each checkout gets its own loopback address (from its path), so that two can run their tests at once.
echo "127.0.$(( $(pwd | cksum | cut -d' ' -f1) % 250 + 1 )).1 app.example" > "$T/hosts"
if [ ! -f "$T/appserver.p12" ]; then
  rm -f "$T/truststore.p12" "$T/appserver.cer"
  keytool -genkeypair -alias appserver -keyalg RSA -keysize 2048 -validity 3650 -storetype PKCS12 \
    -keystore "$T/appserver.p12" -storepass changeit -keypass changeit -dname CN=app.example \
    -ext SAN=dns:app.example,dns:localhost,ip:127.0.0.1
  keytool -exportcert -alias appserver -keystore "$T/appserver.p12" -storepass changeit -file "$T/appserver.cer"
  keytool -importcert -noprompt -alias appserver -file "$T/appserver.cer" -storetype PKCS12 \
    -keystore "$T/truststore.p12" -storepass changeit
fi
