#!/bin/bash
# The licence admin screens' MySQL database, here a local MariaDB: installs Debian's mariadb-server when missing,
# starts it when it does not answer (no systemd: mariadbd in the background), creates the schema armpda_auth from
# src/main/sql/armpda_auth.sql and the tests' user hcpda (password hcpda-test) on 127.0.0.1:3306. Run as root.
set -e
cd "$(dirname "$0")/.."
if ! command -v mariadbd >/dev/null; then
  apt-get update
  DEBIAN_FRONTEND=noninteractive apt-get install -y mariadb-server
fi
if ! mariadb-admin ping >/dev/null 2>&1; then
  mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld
  nohup mariadbd --user=mysql >/tmp/mariadbd.log 2>&1 &
  for i in $(seq 60); do mariadb-admin ping >/dev/null 2>&1 && break; sleep 1; done
  mariadb-admin ping >/dev/null 2>&1 || { cat /tmp/mariadbd.log; exit 1; }
fi
mariadb < src/main/sql/armpda_auth.sql
mariadb -e "CREATE USER IF NOT EXISTS 'hcpda'@'127.0.0.1' IDENTIFIED BY 'hcpda-test';
            GRANT ALL ON armpda_auth.* TO 'hcpda'@'127.0.0.1';"
