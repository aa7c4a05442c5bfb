-- The licence database the licence admin screens (common/view/activity/authcode) reach over JDBC: licence sites
-- (server_info with their domains, auth_client with their licence ID and code per channel, menu_info with their
-- module switches) and the app versions offered for update (app_client_version). Times are written as
-- "yyyy-MM-dd HH:mm:ss" strings.
CREATE DATABASE IF NOT EXISTS armpda_auth DEFAULT CHARACTER SET utf8mb4;
USE armpda_auth;

CREATE TABLE IF NOT EXISTS server_info (
  id VARCHAR(32) PRIMARY KEY,
  server_name VARCHAR(64), server_desc VARCHAR(64), server_url VARCHAR(128), server_url_v1 VARCHAR(128),
  official_web_site_url VARCHAR(128), company_name VARCHAR(64),
  create_user_id VARCHAR(32), create_user_name VARCHAR(64), create_time DATETIME,
  last_update_user_id VARCHAR(32), last_update_user_name VARCHAR(64), last_update_time DATETIME, attach VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS auth_client (
  id VARCHAR(32) PRIMARY KEY,
  auth_id VARCHAR(32), auth_code VARCHAR(32), client_name VARCHAR(64), server_info_id VARCHAR(32),
  create_user_id VARCHAR(32), create_user_name VARCHAR(64), create_time DATETIME,
  last_update_user_id VARCHAR(32), last_update_user_name VARCHAR(64), last_update_time DATETIME, channel VARCHAR(32)
);

CREATE TABLE IF NOT EXISTS menu_info (
  server_info_id VARCHAR(32) PRIMARY KEY,
  goods_manage BOOLEAN NOT NULL DEFAULT 0, stocktaking BOOLEAN NOT NULL DEFAULT 0,
  period_stocktaking BOOLEAN NOT NULL DEFAULT 0, stock_query BOOLEAN NOT NULL DEFAULT 0,
  dinghuo BOOLEAN NOT NULL DEFAULT 0, dianhuo BOOLEAN NOT NULL DEFAULT 0,
  shop_delivery_order BOOLEAN NOT NULL DEFAULT 0, shop_direct_order BOOLEAN NOT NULL DEFAULT 0,
  shop_transfer_order BOOLEAN NOT NULL DEFAULT 0, shop_return_house BOOLEAN NOT NULL DEFAULT 0,
  shop_return_factory BOOLEAN NOT NULL DEFAULT 0, shop_goods_order BOOLEAN NOT NULL DEFAULT 0,
  transfer_goods BOOLEAN NOT NULL DEFAULT 0, warehouse_goods_order BOOLEAN NOT NULL DEFAULT 0,
  warehouse_return_order BOOLEAN NOT NULL DEFAULT 0, delivery_goods BOOLEAN NOT NULL DEFAULT 0,
  order_picking BOOLEAN NOT NULL DEFAULT 0, `re-check` BOOLEAN NOT NULL DEFAULT 0,
  warehouse_return_factory BOOLEAN NOT NULL DEFAULT 0
);

CREATE TABLE IF NOT EXISTS app_client_version (
  id VARCHAR(32) PRIMARY KEY,
  remarks VARCHAR(64), channel VARCHAR(32), platform VARCHAR(32), version VARCHAR(32), is_must_update VARCHAR(8),
  update_info VARCHAR(1024), enable_update VARCHAR(255), disable_update VARCHAR(255),
  down_load_url VARCHAR(255), old_download_url VARCHAR(255), attach VARCHAR(255),
  create_time DATETIME, last_update_time DATETIME, publish_time DATETIME
);
