CREATE SCHEMA IF NOT EXISTS dbo;
CREATE TABLE IF NOT EXISTS dbo.addresses (id INT PRIMARY KEY, name VARCHAR(80), city VARCHAR(80), active BIT);
MERGE INTO dbo.addresses KEY (id) VALUES (1, 'Ann Lee', 'Springfield', 1), (2, 'Bo Chan', 'Riverton', 1), (3, 'Cy Diaz', 'Lakeside', 0);
