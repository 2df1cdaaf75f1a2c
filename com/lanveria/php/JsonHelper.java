package com.lanveria.php; public class JsonHelper {}
