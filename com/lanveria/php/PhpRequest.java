package com.lanveria.php; public class PhpRequest {}
