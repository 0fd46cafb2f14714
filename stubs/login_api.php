<?php
// Stand-in for the app's server script; start: php -S 127.0.0.1:8080 -t stubs
$file = sys_get_temp_dir() . '/login_api.json';
$db = json_decode(@file_get_contents($file), true) ?: ['users' => []];
$in = $_POST + ['action' => '', 'secret' => '', 'device_id' => '', 'mo_no' => ''];
$action = $in['action'];
$secret = isset($db['users'][$in['secret']]) ? $in['secret'] : null;
foreach ($db['users'] as $s => $u)
    if ($action == 'login' && $u['device_id'] === $in['device_id'])
        $secret = $s;
if (!$secret && $action == 'login') {
    $secret = bin2hex(random_bytes(16));
    $db['users'][$secret] = ['p_id' => count($db['users']) + 1, 'device_id' => $in['device_id'], 'points' => 0];
}
$out = ['status' => 0, 'message' => 'Unknown user'];
if ($secret) {
    $u = &$db['users'][$secret];
    $out = ['status' => 1];
    if ($action == 'login') $out['secret'] = $secret;
    if ($action == 'add_points') $u['points'] += (int)$in['points'];
    if ($action == 'paytm_request' && $u['points'] < 5000) $out = ['status' => 0, 'message' => 'At least 5000 points are needed'];
    elseif ($action == 'paytm_request') {
        $db['requests'][] = ['p_id' => $u['p_id'], 'mo_no' => $in['mo_no'], 'points' => $u['points'], 'time' => date('c')];
        $u['points'] = 0;
        $out['message'] = 'Your withdrawal request has been sent';
    }
    $out += ['total_points' => $u['points'], 'data' => ['p_id' => $u['p_id'], 'points' => $u['points']]];
    file_put_contents($file, json_encode($db), LOCK_EX);
}
echo json_encode($out);
