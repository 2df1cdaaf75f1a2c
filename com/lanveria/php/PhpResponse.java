package com.lanveria.php; public class PhpResponse {}
